/*
 * Acts as the passive view of AppLockPresenter. The presenter is created and told onCreate before
 * any view exists, fills in the labels once the binding is inflated, and is forwarded onStart and
 * onResume. Toolbar menu items are added by the presenter's showForgotPasswordText and
 * showEditCodeText callbacks. They are removed by clearing the whole menu in the reset and
 * no-recovery modes. Child dialogs go on the child fragment manager, so they follow this
 * fragment's lifecycle.
 */
package com.prirero.android.lock.app.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentAppLockBinding
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.reset.ResetLockDialog
import o.AppLockPresenter
import o.FloatLongWriter

/**
 * The app lock's unlock screen (o.Name shows it for LockCommand.SHOW_LOCK): the code typed into its
 * password field goes to AppLockPresenter, which counts a wrong code as an attempt and dismisses the
 * screen on the right one. Its toolbar's "forgot code" opens ResetLockDialog, whose OK sends the reset
 * e-mail ([sendResetEmailTap]); its "change code" opens EditLockDialog. With the fingerprint chosen before, it
 * opens FingerprintDialog on resume.
 */
class ShowLockFragment : DialogFragment(), FloatLongWriter.PasscodeView {

    private lateinit var presenter: FloatLongWriter.Presenter
    private lateinit var binding: FragmentAppLockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is not cancelable, so back cannot skip the lock; it closes through
        // dismiss(listener).
        isCancelable = false
        presenter = AppLockPresenter(this)
        // This runs before onCreateView, so any view callback the presenter makes here must not
        // touch binding, which is still uninitialized.
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLockBinding.inflate(inflater, container, false)
        // Only the keyboard's Done action submits the typed code, and returning true consumes it.
        binding.password.setOnEditorActionListener { field, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) presenter.onPasswordEntered(field.text.toString()) }
        }
        // Labels load once the binding exists, because the hint, alert and menu callbacks all
        // write into it.
        presenter.loadLabels()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    fun sendResetEmailTap() = presenter.onFingerprintChanged(false)

    override fun clearError() {
        binding.passwordTextInputLayout.error = null
    }

    override fun disableFingerprintAuth() {}

    override fun disableRecoverPassword() {
        // Clearing the menu removes both the forgot-code item and the change-code item, not just
        // one of them.
        binding.headerLayout.menu.clear()
    }

    override fun disableTouchListener() {
        binding.password.isEnabled = false
    }

    /**
     * The listener runs only when it is non-null and the host is a PrireRoActivity. In every case
     * the fragment is dismissed afterwards.
     */
    override fun dismiss(listener: FloatLongWriter.PasscodeView.ActionListener?) {
        (activity as? PrireRoActivity)?.let { listener?.onAction(it) }
        dismiss()
    }

    override fun hidePasswordField() {
        binding.passwordTextInputLayout.visibility = View.GONE
    }

    override fun setToolbarMenuResetMode() {
        binding.headerLayout.menu.clear()
    }

    override fun showAlertText(text: String?) {
        binding.alert.text = text
        binding.alert.visibility = View.VISIBLE
    }

    override fun showEditCodeText(text: String?) {
        // Each call appends a new item, so calling it twice puts two change-code entries in the
        // toolbar.
        binding.headerLayout.menu.add(text).setOnMenuItemClickListener {
            EditLockDialog.newInstance().apply { setOnDismissListener {} }.show(childFragmentManager, null)
            true
        }
    }

    override fun showError(text: String?) {
        binding.passwordTextInputLayout.error = text
    }

    override fun showFingerprintDialogOnResume(show: Boolean) {
        // With false nothing happens, and a FingerprintDialog that is already showing is left
        // alone.
        if (show) FingerprintDialog.newInstance().show(childFragmentManager)
    }

    override fun showFingerprintText(text: String?) {}

    override fun showForgotPasswordText(text: String?) {
        // This also appends a new item on each call, like the change-code entry.
        binding.headerLayout.menu.add(text).setOnMenuItemClickListener {
            ResetLockDialog.newInstance().show(childFragmentManager, null)
            true
        }
    }

    override fun showPasswordHint(text: String?) {
        binding.passwordTextInputLayout.hint = text
    }

    override fun showToastMessage(text: String?) {
        // The toast is posted through runOnUiThread so it can be called from off the main thread.
        // With no attached activity, nothing is shown.
        activity?.runOnUiThread { Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show() }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShowLockFragment()
    }
}

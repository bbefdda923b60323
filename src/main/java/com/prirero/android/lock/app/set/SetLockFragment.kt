/*
 * Implements the view side of the app lock set-up. The presenter is created in onCreate with a new
 * AppLockRepository, and it drives every label, keyboard type and error through the LockView
 * callbacks. The fragment forwards the two typed codes when the confirmation field's keyboard
 * action is Done. It also carries out the presenter's close request through dismiss(closer).
 * Because presenter.start() runs in onCreateView, the binding must already be assigned when the
 * presenter's first callbacks arrive.
 */
package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.LockSetupPresenter
import app.ResolvedType
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.AppLockRepository

/**
 * The app lock's set-up screen (o.Name shows it for LockCommand.SHOW_SET_LOCK and after a reset): the
 * code and its confirmation go to LockSetupPresenter, which checks them against the app lock's
 * properties and saves the code through o.AppLockRepository.
 */
class SetLockFragment : DialogFragment(), o.ResolvedType.LockView {

    private lateinit var presenter: ResolvedType.Presenter
    private lateinit var binding: FragmentAppLockNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is not cancelable, so back or a tap outside cannot skip setting the code; it
        // closes through dismiss(closer) instead.
        isCancelable = false
        presenter = LockSetupPresenter(AppLockRepository(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        // Only the confirmation field's Done action submits the codes, and returning true consumes
        // that action. Other actions return false and keep the keyboard's default handling. The
        // first field gets no listener.
        binding.passwordConfirm.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also {
                if (it) presenter.submitPassword(binding.password.text.toString(), binding.passwordConfirm.text.toString())
            }
        }
        // The presenter starts after the binding is assigned, because its callbacks write into the
        // binding's views and a lateinit read before that would throw.
        presenter.start()
        return binding.root
    }

    override fun showKeyboard(type: LockType) {
        // A PIN gets a numeric password keyboard, and any other lock type gets a hidden-text
        // keyboard. Both fields get the same type so the user types the confirmation the same way.
        val inputType = if (type == LockType.PIN) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.password.inputType = inputType
        binding.passwordConfirm.inputType = inputType
    }

    override fun showTitleText(text: String) {
        binding.lockTitle.text = text
    }

    override fun showSubtitleText(text: String) {
        binding.lockDescription.text = text
    }

    override fun showPasswordHint(hint: String) {
        binding.passwordTextInputLayout.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        binding.passwordConfirmTextInputLayout.hint = hint
    }

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
    }

    /**
     * OLD_PASSWORD and PASSWORD both land on the first field, because this screen has no input for
     * an old code.
     */
    override fun showError(field: LockFieldType, message: String) {
        (if (field == LockFieldType.CONFIRM_PASSWORD) binding.passwordConfirmTextInputLayout else binding.passwordTextInputLayout).error = message
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun dismiss(closer: o.ResolvedType.LockView.Closer) {
        // The dialog is dismissed first, and then the presenter's closer runs its follow-up step.
        dismiss()
        closer.close()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SetLockFragment()
    }
}

/*
 * Sends the two typed passwords to the presenter on each OK tap and shows what comes back: field
 * errors, toasts, and hideView once the lock is saved. hideView marks the shared LockStatus as
 * unlocked before dismissing, so the event counts as unlocked right after its password is set.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.PasswordSetupContract
import app.PasswordSetupPresenterImpl
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import o.LockStatus

/**
 * The event lock's set-password dialog: the password and its confirmation go to
 * PasswordSetupPresenterImpl, which checks them against the event's lock rules and saves the lock.
 */
class SetLockFragment : DialogFragment(), PasswordSetupContract.PasswordSetupView {

    private lateinit var presenter: PasswordSetupContract.PasswordSetupPresenter
    private lateinit var binding: FragmentLockNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not cancelable; it closes through hideView once the presenter accepts the
        // passwords.
        isCancelable = false
        presenter = PasswordSetupPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLockNewBinding.inflate(inflater, container, false)
        // Unlike the app lock set-up, submitting happens on the OK button rather than on the
        // keyboard's Done action.
        binding.okButton.setOnClickListener {
            presenter.validatePasswords(binding.password.text.toString(), binding.passwordConfirm.text.toString())
        }
        return binding.root
    }

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
    }

    /**
     * OLD_PASSWORD and PASSWORD both go to the first field, because this dialog has only the
     * password and its confirmation.
     */
    override fun showError(field: LockFieldType, message: String) {
        (if (field == LockFieldType.CONFIRM_PASSWORD) binding.passwordConfirmTextInputLayout else binding.passwordTextInputLayout).error = message
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun hideView() {
        LockStatus.getInstance().setUnlocked(true)
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SetLockFragment()
    }
}

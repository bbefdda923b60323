package app

import com.prirero.android.lock.data.LockFieldType

/** The event lock's set-password screen: the view with the password and confirmation fields, and its presenter. */
interface PasswordSetupContract {

    interface PasswordSetupView {
        fun clearErrors()
        fun showError(field: LockFieldType, message: String)
        fun showToastMessage(message: String)
        fun hideView()
    }

    interface PasswordSetupPresenter {
        fun validatePasswords(password: String, passwordConfirmation: String)
    }
}

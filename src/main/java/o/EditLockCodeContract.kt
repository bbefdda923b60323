package o

import com.prirero.android.lock.data.LockFieldType

/** The event lock's change-code editor of the Settings screen (EditLockCodePreference and its dialog). */
interface EditLockCodeContract {

    interface LockCodeView {
        fun dismissDialog()

        fun enableDigitKeyboard()

        fun enableAppLockAlert()

        fun showError(lockFieldType: LockFieldType, message: String)

        fun clearErrors()

        fun showMessage(message: String)
    }

    interface Presenter {
        fun onPasswordChange(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}

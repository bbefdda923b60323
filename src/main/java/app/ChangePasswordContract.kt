package app

import com.prirero.android.lock.data.LockFieldType

/** The event lock's change-password screen: the view with the old, new and confirmation fields, and its presenter. */
interface ChangePasswordContract {

    interface View {
        fun setupLocalLocks()
        fun useLocalLockForTimedAccess()
        fun clearErrors()
        fun showFieldError(field: LockFieldType, message: String)
        fun onCodeSaved()
        fun showMessage(message: String)
    }

    interface Presenter {
        fun changePassword(oldPassword: String, password: String, confirmPassword: String)
    }
}

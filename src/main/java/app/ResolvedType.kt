package app

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

/** The app lock's set-up screen (lock.app.set.SetLockFragment) and its presenter, LockSetupPresenter. */
interface ResolvedType {

    interface View {
        fun showKeyboard(type: LockType)
        fun showTitleText(text: String)
        fun showSubtitleText(text: String)
        fun showPasswordHint(hint: String)
        fun showPasswordConfirmHint(hint: String)
        fun clearErrors()
        fun showError(field: LockFieldType, message: String)
        fun showToastMessage(message: String)

        /** Closes the screen, then runs [action]. */
        fun dismiss(action: DismissAction)
    }

    interface Presenter {
        fun start()
        fun submitPassword(password: String, confirmation: String)
    }
}

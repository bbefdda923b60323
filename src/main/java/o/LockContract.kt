/*
 * Declares the screen side of a password lock flow. The view shows a keyboard per lock type,
 * per-field errors, titles, hints and toasts, and can hide itself. The listener receives either
 * the three password entries or a bare action.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType

interface LockContract {

    interface LockView {
        fun showKeyboard(lockType: LockType)

        fun showError(fieldType: LockFieldType, error: String)

        fun clearErrors()

        fun showToastMessage(message: String)

        fun showTitle(title: String)

        fun showSubtitle(subtitle: String)

        fun showOldPasswordHint(hintOldPassword: String)

        fun showNewPasswordHint(hintNewPassword: String)

        fun showConfirmNewPasswordHint(hintConfirmNewPassword: String)

        fun hide()
    }

    interface Listener {
        fun onAction(oldPassword: String, newPassword: String, confirmNewPassword: String)

        fun onAction()
    }

    fun setProgress(formatProgress: Float)
}

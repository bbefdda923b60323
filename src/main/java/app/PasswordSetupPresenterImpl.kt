/*
 * Checks a new event password and its confirmation against the current event's minimum length.
 * Every failing check shows its own error, and the password is saved only if no check failed.
 */
package app

import com.prirero.android.lock.data.LockFieldType
import o.AppServices
import o.LockRepository

class PasswordSetupPresenterImpl(
    private var view: PasswordSetupContract.PasswordSetupView
) : PasswordSetupContract.PasswordSetupPresenter {
    private var strings = AppServices.strings

    private var storage = LockRepository
    override fun validatePasswords(password: String, passwordConfirmation: String) {

        val event = AppServices.applicationState().event
        // Only the last failing check's message is kept, and a non-empty value means at least one
        // check failed.
        var errorMsg = ""

        val passwordMinLength = event.eventLockProperties!!.minLength

        view.clearErrors()

        if (password.isEmpty()) {
            errorMsg = strings.getString("event_lock.error.password_empty")
            view.showError(LockFieldType.PASSWORD, errorMsg)
        }

        if (password != passwordConfirmation) {
            errorMsg = strings.getString("event_lock.error.password_different")
            view.showError(LockFieldType.CONFIRM_PASSWORD, errorMsg)
        }

        // An empty password also fails this check whenever the minimum length is above zero, so
        // two errors land on the same field.
        if (password.length < passwordMinLength) {
            errorMsg = strings.getFormatted("event_lock.error.password_length", passwordMinLength)
            view.showError(LockFieldType.PASSWORD, errorMsg)
        }

        // The && stops the save when there is an error, and the toast and close happen only if
        // saveProperties returns true.
        if (errorMsg.isEmpty() &&
            storage.saveProperties(LockSettings(password))
        ) {
            this.view.showToastMessage(strings.getString("event_lock.message.code_saved"))
            this.view.hideView()
        }
    }
}

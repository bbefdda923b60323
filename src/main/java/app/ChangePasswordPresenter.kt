/*
 * Validates and saves a new lock password. At construction the presenter sets up the view from the
 * local-lock flag and the current event's lock type. changePassword checks the entered values
 * against the stored password and the event's minimum length, and shows each failure on its field.
 * It saves only when no check failed.
 */
package app

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import o.AppServices
import o.LockRepository
import o.Name

class ChangePasswordPresenter(
    private val lockStorage: LockRepository,
    private val view: ChangePasswordContract.View
) : ChangePasswordContract.Presenter {

    private val defaultName = Name.getInstance()

    private val stringResources = AppServices.strings

    init {
        // Runs during construction, so the view is set up before any changePassword call can reach
        // it.
        if (defaultName.isLocalLockEnabled()) {
            view.setupLocalLocks()
        }

        val lock = AppServices.applicationState().event.eventLockProperties
        // A missing lock or a non-PIN lock type leaves the view without timed local-lock access.
        if (lock != null && LockType.fromValue(lock.lockType) == LockType.PIN) {
            view.useLocalLockForTimedAccess()
        }
    }

    override fun changePassword(
        oldPassword: String,
        password: String,
        confirmPassword: String
    ) {
        val eventLockProperties = AppServices.applicationState().event.eventLockProperties
        // Both !! assertions throw NullPointerException when no stored lock data or no event lock
        // properties exist, so an event with a lock must be configured.
        val lockPassword: String = LockRepository.openDataStream()!!.lockPassword
        val minLength: Int = eventLockProperties!!.minLength

        var message: String? = null

        // Errors from an earlier attempt are cleared first. The checks below have no early return,
        // so every failing rule shows at once.
        view.clearErrors()

        if (lockPassword != oldPassword) {
            message = stringResources.getString("event_lock.error.old_password_wrong")
            view.showFieldError(LockFieldType.OLD_PASSWORD, message)
        }

        if (password.isEmpty()) {
            message = stringResources.getString("event_lock.error.password_empty")
            view.showFieldError(LockFieldType.PASSWORD, message)
        }

        if (password != confirmPassword) {
            message = stringResources.getString("event_lock.error.password_different")
            view.showFieldError(LockFieldType.CONFIRM_PASSWORD, message)
        }

        // With minLength 6, a 5-character password fails here even when it matches the
        // confirmation. An empty password fails both this and the empty check.
        if (password.length < minLength) {
            message = stringResources.getFormatted("event_lock.error.password_length", minLength)
            view.showFieldError(LockFieldType.PASSWORD, message)
        }

        if (password == oldPassword) {
            message = stringResources.getString("event_lock.error.same_old_password")
            view.showFieldError(LockFieldType.PASSWORD, message)
        }

        // message keeps only the last error text, so null means every check passed. The result of
        // saveProperties picks the success text or the error text.
        if (message.isNullOrEmpty()) {
            val save = LockRepository.saveProperties(LockSettings(password))

            if (save) {
                view.onCodeSaved()
                view.showMessage(stringResources.getString("event_lock.message.code_saved"))
            } else {
                view.showMessage("ERROR!")
            }
        }
    }
}

package o

import app.LockSettings
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import shared.AppLock

/**
 * Changes the current event's lock code: the stored code, then the new one twice, checked against
 * the event's lock rules before [LockRepository] saves it. With the app lock on, the editor only
 * says so.
 */
class EditLockCodePresenter(
    private val repository: LockRepository,
    private val view: EditLockCodeContract.LockCodeView
) : EditLockCodeContract.Presenter {
    private val strings = AppServices.strings

    init {
        val properties = AppServices.applicationState().loadCurrentEvent()?.eventLockProperties
        if (properties != null && LockType.fromValue(properties.lockType) == LockType.PIN) view.enableDigitKeyboard()
        if (AppLock.getInstance().isLockEnabled()) view.enableAppLockAlert()
    }

    override fun onPasswordChange(oldPassword: String, newPassword: String, confirmPassword: String) {
        val minLength = AppServices.applicationState().event.eventLockProperties?.minLength ?: 0
        val stored = repository.openDataStream()
        view.clearErrors()
        var valid = true
        if (stored == null || stored.lockPassword != oldPassword) {
            view.showError(LockFieldType.OLD_PASSWORD, strings.getString("event_lock.error.old_password_wrong"))
            valid = false
        }
        if (newPassword.length < minLength) {
            view.showError(LockFieldType.PASSWORD, strings.getFormatted("event_lock.error.password_length", minLength))
            valid = false
        } else if (newPassword != confirmPassword) {
            view.showError(LockFieldType.CONFIRM_PASSWORD, strings.getString("event_lock.error.password_different"))
            valid = false
        }
        if (valid && repository.saveProperties(LockSettings(newPassword, stored!!.useFingerprint))) {
            view.showMessage(strings.getString("event_lock.message.code_saved"))
            view.dismissDialog()
        }
    }
}

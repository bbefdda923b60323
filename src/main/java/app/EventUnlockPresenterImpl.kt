/*
 * Runs the password screen for a locked event and tracks a count of wrong attempts that survives
 * in default shared preferences. Call loadRemainingAttempts before any password is entered,
 * because the in-memory count starts at 0. A wrong password lowers the count. When the count runs
 * out, the event's lock is removed and the event list is shown. A correct password turns off
 * fingerprint use and closes the view.
 */
package app

import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.launch
import o.AppServices
import o.LockRepository

class EventUnlockPresenterImpl(
    private val lockStorage: LockRepository,
    private val event: PrireRoEvent,
    private val view: EventUnlockContract.EventUnlockView
) : EventUnlockContract.EventUnlockPresenter {

    /**
     * If this stays 0, the first wrong password makes it -1 and removes the lock at once.
     */
    private var remainingAttempts: Int = 0

    private var lockProperties: LockProperties

    init {
        EventLockAnalytics.instance.trackScreenShown()
        // Throws if the event has no lock properties, so this presenter cannot be built for an
        // unlocked event.
        this.lockProperties = event.eventLockProperties!!
    }

    override fun onResume() {
        val lockData = LockRepository.openDataStream()
        // Both the event's permission and stored lock data are needed; the stored useFingerprint
        // flag then decides what the dialog does.
        if (lockProperties.isFingerprintAllowed && lockData != null) {
            view.showFingerprintDialogOnResume(lockData.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun onPasswordEntered(password: String) {
        var lockData = LockRepository.openDataStream()

        // With no stored lock data, the entered password is silently ignored.
        if (lockData != null) {
            if (lockData.lockPassword == password) {
                lockData = LockRepository.openDataStream()
                if (lockData != null) {
                    lockData.useFingerprint = false
                    LockRepository.saveProperties(lockData)
                }

                // Storing -1 makes the next loadRemainingAttempts start again from
                // maxFailedAttempts.
                PreferenceManager.getDefaultSharedPreferences(App.context)
                    .edit()
                    .putInt(KEY_LEFT_ATTEMPTS, -1)
                    .apply()

                view.hideView()
            } else {
                remainingAttempts = remainingAttempts.minus(1)
                val remainingAttempts = remainingAttempts

                // Example: with a maximum of 3, wrong entries store 2, then 1, then -1 instead of
                // 0, so a later load restarts from the maximum.
                PreferenceManager.getDefaultSharedPreferences(App.context)
                    .edit()
                    .putInt(KEY_LEFT_ATTEMPTS, if (remainingAttempts <= 0) -1 else remainingAttempts)
                    .apply()

                if (this.remainingAttempts <= 0) {
                    // Out of attempts: drop the stored lock data before returning to the event list
                    AppServices.scope.launch{
                        // The lock is removed before the event is saved and the list is shown, all
                        // inside the launched coroutine.
                        lockStorage.remove(event)
                        AppServices.applicationState().saveEvent(event)
                        view.showEventList()
                    }
                } else {
                    view.showError(
                        AppServices.strings.getFormatted(
                            "event_lock.error.password_wrong",
                            remainingAttempts
                        )
                    )
                }
            }
        }
    }

    override fun loadRemainingAttempts() {
        // -1 means no count is stored yet, so start from the configured maximum
        remainingAttempts = if (PreferenceManager.getDefaultSharedPreferences(App.context)
                .getInt(KEY_LEFT_ATTEMPTS, -1) == -1
        ) {
            lockProperties.maxFailedAttempts
        } else {
            PreferenceManager.getDefaultSharedPreferences(App.context)
                .getInt(KEY_LEFT_ATTEMPTS, -1)
        }
    }

    companion object {
        const val KEY_LEFT_ATTEMPTS = "eventLeftAttempts"

    }
}

/*
 * Decides whether an event lock dialog appears and stores each event's lock settings. The settings
 * are written as JSON into a named preference store under a key built from the current event, and
 * read back the same way. Removing an event's settings also clears the shared attempts counter.
 * showLockDialog checks in the background whether the event has locking enabled and whether
 * settings are stored, then asks show for the unlock or the set-lock dialog. show checks again and
 * showFragment adds at most one dialog under a fixed tag.
 */
package o

import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.EventUnlockPresenterImpl
import app.LockSettings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LockRepository {
    private const val PREFS_NAME = "event_lock_user_data_secure_preferences"
    private const val FRAGMENT_TAG = "event_lock_fragment"

    /**
     * Both suspend lookups switch to this pool, so state and preference reads run off the caller's
     * thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private fun getSecurePrefs(): SharedPreferences = AppServices.securePreferences(PREFS_NAME)

    suspend fun isLockEnabled(): Boolean = withContext(ioDispatcher) {
        AppServices.applicationState().loadCurrentEvent()?.eventLockProperties?.isLockEnabled ?: false
    }

    /**
     * Returns false without opening preferences when no current event loads; otherwise true only
     * if a value exists under that event's key.
     */
    suspend fun isLockSaved(): Boolean = withContext(ioDispatcher) {
        if (AppServices.applicationState().loadCurrentEvent() == null) {
            false
        } else {
            getSecurePrefs().contains(eventKey(AppServices.applicationState().event))
        }
    }

    /**
     * Serializes the settings with the shared object mapper and stores them through apply; any
     * exception is logged and returned as false, so true means the write was queued.
     */
    fun saveProperties(userData: LockSettings): Boolean {
        return try {
            val preferences = getSecurePrefs()
            val cryptoDataJson = ObjectMapperFactory.getObjectMapper().writeValueAsString(userData)
            preferences.edit().putString(eventKey(AppServices.applicationState().event), cryptoDataJson).apply()
            true
        } catch (e: Exception) {
            AppLog.logError(e)
            false
        }
    }

    /**
     * Returns null whenever the lookup or parsing throws, because the exception is logged and
     * swallowed.
     */
    fun openDataStream(): LockSettings? {
        var decryptedUserData: LockSettings? = null
        try {
            val preferences = getSecurePrefs()
            val cryptoDataJson = preferences.getString(eventKey(AppServices.applicationState().event), "")
            decryptedUserData = ObjectMapperFactory.getObjectMapper().readValue(cryptoDataJson, LockSettings::class.java)
        } catch (e: Exception) {
            AppLog.logError(e)
        }
        return decryptedUserData
    }

    /**
     * Plain concatenation with no separator: eid "12" and pid "7" give "127".
     */
    fun eventKey(event: PrireRoEvent): String = event.eid + event.pid

    fun remove(event: PrireRoEvent) {
        getSecurePrefs().edit().remove(eventKey(event)).apply()
        // The attempts left go with the lock, so a lock set again has them all.
        PreferenceManager.getDefaultSharedPreferences(AppContextProvider.get()).edit()
            .remove(EventUnlockPresenterImpl.KEY_LEFT_ATTEMPTS).apply()
    }

    // Stored lock data is keyed by event id followed by person id
    inline val PrireRoEvent.eventName: String
        get() = eid + pid

    @JvmStatic
    fun showLockDialog(fragmentManager: FragmentManager) {
        // Launched in the app-wide scope, so the caller returns before either check finishes.
        AppServices.scope.launch {
            if (!isLockEnabled()) return@launch
            if (isLockSaved()) {
                show(LockCommand.SHOW_LOCK, fragmentManager)
            } else {
                show(LockCommand.SHOW_SET_LOCK, fragmentManager)
            }
        }
    }

    fun show(command: LockCommand, fragmentManager: FragmentManager) {
        if (!AppServices.applicationState().hasEvent()) return
        val lockProperties = AppServices.applicationState().event.eventLockProperties
        // Skips showing anything when the event has no lock properties, locking is off, or the
        // lock status is already unlocked.
        if (lockProperties == null || !lockProperties.isLockEnabled || LockStatus.getInstance().isUnlocked()) return

        when (command) {
            LockCommand.SHOW_LOCK -> showFragment(fragmentManager, ShowLockFragment.newInstance())
            LockCommand.SHOW_SET_LOCK -> showFragment(fragmentManager, SetLockFragment.newInstance())
            else -> AppLog.log("Lock command unknown!")
        }
    }

    private fun showFragment(fragmentManager: FragmentManager, fragment: DialogFragment) {
        // A dialog already registered under this tag blocks a second one, so repeated calls leave
        // one dialog on screen.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) return

        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) DeviceUtils.hideKeyboard(fragment.activity)
        })
        fragment.show(fragmentManager, FRAGMENT_TAG)
    }

}

package o

import android.content.SharedPreferences
import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * PushRegistrar's records, one preference file each, keyed by event ([keyFor]): the push token id
 * each event's node gave this device, the registrations to retry (value: the event id) and the
 * unregistrations to retry (value: the unregister URL).
 */
class PushStore {
    val tokenPrefs: SharedPreferences = AppServices.preferences("push_tokens")
    val pendingPrefs: SharedPreferences = AppServices.preferences("push_pending_registrations")
    val sentPrefs: SharedPreferences = AppServices.preferences("push_pending_unregistrations")

    fun enqueueRegister(event: PrireRoEvent) {
        pendingPrefs.edit().putString(keyFor(event), event.eid).apply()
    }

    fun enqueueUnregister(eventKey: String, url: String) {
        sentPrefs.edit().putString(eventKey, url).apply()
    }

    /** The queued unregistrations: event key to unregister URL. */
    fun allTokens(): Map<String, *>? = sentPrefs.all

    companion object {
        @JvmStatic
        fun keyFor(event: PrireRoEvent): String = event.appEIDPID
    }
}

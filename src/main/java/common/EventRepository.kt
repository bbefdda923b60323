package common

import androidx.lifecycle.MutableLiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineScope
import o.ApiClient

/**
 * The open event as the app's lifecycle code sees it: whether one is open (the event node's
 * client holds it), a state that changes when one is opened and that its observers re-read each
 * time the app comes to the front, and the stored events by id.
 */
class EventRepository(private val client: ApiClient, val scope: CoroutineScope) {
    val state: MutableLiveData<Boolean?> = MutableLiveData()

    fun hasEvent(): Boolean = client.hasEvent()

    /** The stored event of this event id and person id, if any. */
    suspend fun findEvent(eid: String, pid: String): PrireRoEvent? = client.database.prireRoDao().findEvent(eid, pid)

    /** Whether a stored event was activated with [code]. */
    suspend fun isAlreadyActivated(code: String): Boolean =
        client.database.prireRoDao().loadEvents().any { it.actCode.equals(code, ignoreCase = true) }

    /** Makes [event] the open one, whose node the client's requests go to, then hands it on. */
    fun openEvent(event: PrireRoEvent, onOpened: (PrireRoEvent) -> Unit) {
        client.event = event
        state.postValue(true)
        onOpened(event)
    }
}

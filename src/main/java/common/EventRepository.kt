package common

import androidx.lifecycle.MutableLiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import o.ApiClient
import o.PrireRoDao
import o.EventSession
import o.NotificationScheduler
import o.PushRegistrar
import java.util.concurrent.atomic.AtomicReference

/**
 * The open event as the app's lifecycle code sees it: whether one is open (the event node's
 * client holds it), a state that changes when one is opened and that its observers re-read each
 * time the app comes to the front, and the stored events by id.
 */
class EventRepository(private val client: ApiClient, val scope: CoroutineScope) {
    val state: MutableLiveData<Boolean?> = MutableLiveData()

    fun hasEvent(): Boolean = client.hasEvent()

    /** Whether an event is open (the logout does nothing without one). */
    val isCurrentEventInitialized: Boolean
        get() = client.hasEvent()

    /** The open event. */
    val currentEvent: PrireRoEvent
        get() = client.event

    /** The stored accounts, which hold the invitation tokens. */
    val accountDao: PrireRoDao
        get() = client.database.prireRoDao()

    /** The open event's activation token; the logout empties it before revoking the activation. */
    val activationToken = AtomicReference("")

    /** Closes [event]: no event is open any more. */
    fun clearEvent(event: PrireRoEvent) {
        if (EventSession.current().currentEvent == event) EventSession.current().clear()
        state.postValue(false)
    }

    /** The stored accounts whose invitations may have brought the activation [actCode]. */
    suspend fun fetchInvitationAccounts(actCode: String): List<DBAccount> =
        accountDao.observeAccounts().first()

    /** The activation of [event] is gone: its stored copy is removed, so it has to be activated again. */
    suspend fun revokeActivationToken(event: PrireRoEvent) = accountDao.deleteEvent(event.appEIDPID)

    /** The stored event of this event id and person id, if any. */
    suspend fun findEvent(eid: String, pid: String): PrireRoEvent? = client.database.prireRoDao().findEvent(eid, pid)

    /** Whether a stored event was activated with [code]. */
    suspend fun isAlreadyActivated(code: String): Boolean =
        client.database.prireRoDao().loadEvents().any { it.actCode.equals(code, ignoreCase = true) }

    /** Makes [event] the open one, whose node the client's requests go to, registers it for push, schedules its notifications, then hands it on. */
    fun openEvent(event: PrireRoEvent, onOpened: (PrireRoEvent) -> Unit) {
        client.event = event
        PushRegistrar.registerCurrentEvent()
        NotificationScheduler.instance.refresh()
        state.postValue(true)
        onOpened(event)
    }
}

package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import androidx.room.withTransaction
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.patched.ArrayMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class EventRepository private constructor(val store: EventDaoImpl, val scope: CoroutineScope, uiDispatcher: CoroutineDispatcher) {
    // Listeners waiting for their event to become the active one
    val listeners: MutableMap<PrireRoEvent, MutableList<EventListener>> = ArrayMap()

    constructor(store: EventDaoImpl) : this(store, AppScopes.scope, Dispatchers.Main)

    /** The open event, whose node the calls without an event argument go to. */
    val event: PrireRoEvent get() = DependencyContainer.apiClient.event

    /** The event node's calls, on the app's client. */
    val api: NodeApi get() = DependencyContainer.apiClient.api

    /** The open event, or null while none is open (then there is no session to renew). */
    val currentEvent: PrireRoEvent? get() = EventSession.current().currentEvent

    /** Whether an event is open, so that its node can be asked. */
    fun isEventInitialized(): Boolean = DependencyContainer.apiClient.hasEvent()

    /** GETs [url] from the open event's node: the JSON object it answers, or the failure. */
    suspend fun fetch(url: String): NetworkResult<Map<String, Any>> = get(url)

    /** GETs [url] from the open event's node ([QueryRequest], no further query): the JSON list of objects it answers, or the failure. */
    suspend fun request(url: String): NetworkResult<List<Map<String, Any>>> =
        QueryRequest(DependencyContainer.apiClient, url, emptyMap(), emptyMap())

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> get(url: String): NetworkResult<T> = try {
        NetworkResult.Success(ApiClient.objectMapper().readValue(DependencyContainer.apiClient.request("GET", url), Any::class.java) as T)
    } catch (e: IOException) {
        networkError(e)
    }

    /** The app's database, where the events and accounts are stored. */
    val database: PrireRoDB get() = store.database as PrireRoDB

    /** The token of the account whose invitation holds the code being activated (empty for none). */
    val currentAccountToken = AtomicReference("")

    /** The invitations of the account with [token]. */
    suspend fun fetchInvitations(token: String): NetworkResult<InvitationResponse> =
        ServiceLocator.invitationRepository().fetchInvitation(token)

    /** Removes the stored [event]. */
    suspend fun deleteEvent(event: PrireRoEvent) = store.deleteEvent(event.appEIDPID)

    /** The node of the event with the (encoded) activation code, from the global backend: its server, event id and app manifest. */
    @Suppress("UNCHECKED_CAST")
    suspend fun resolveNode(encodedCode: String): NetworkResult<NodeInfo> = try {
        val node = ApiClient.objectMapper().readValue(
            DependencyContainer.apiClient.request("GET", ApiConfig.baseUrl() + "nodes/" + encodedCode), Map::class.java)
        NetworkResult.Success(NodeInfo(node["node_url"] as String?, node["event_id"] as String,
            node["app_manifest"] as Map<String, Any>? ?: emptyMap()))
    } catch (e: IOException) {
        networkError(e)
    }

    /** POSTs the activation [body] to the event node's [url]: the activated event it answers, or the failure. */
    suspend fun activateEvent(url: String, body: Map<String, Any?>, headers: Map<String, Any>): NetworkResult<PrireRoEvent> = try {
        NetworkResult.Success(ApiClient.objectMapper().readValue(
            DependencyContainer.apiClient.request("POST", url, body, headers), PrireRoEvent::class.java))
    } catch (e: IOException) {
        networkError(e)
    }

    /** Ends the session of [event]: it is no longer the open event. */
    fun clearSession(event: PrireRoEvent) {
        if (EventSession.current().currentEvent == event) EventSession.current().clear()
    }

    /** Removes the stored active event, whose session can't be renewed; returns how many stored events remain. */
    suspend fun teardownEvent(): Int {
        store.loadEvents().find { it.activeEvent }?.let { store.deleteEvent(it.appEIDPID) }
        return store.countEvents()
    }

    fun createEmailAccount(email: String, password: String, cb: () -> Unit) {
        scope.launch {
            // The userId is the app branding, read when the coroutine runs.
            val acc = DBAccount(email, type= DBAccount.Type.Email, userId = AppBranding.branding, password = password)
            store.saveAccount(acc)
            // Runs only after saveAccount returns, inside the launched coroutine on scope's
            // dispatcher. If the save throws, cb never runs.
            cb()
        }
    }

    suspend fun isEventActive(eid: String?, pid: String?): Boolean {
        val activeEvent: PrireRoEvent? = store.database.withTransaction { FlagLoadLambda(store)() }
        if (activeEvent == null) {
            return false
        }

        // True only when both eid and pid match. With no active event the answer is always false.
        return (activeEvent.eid == eid && activeEvent.pid == pid)
    }

    fun addListener(event: PrireRoEvent, eventListener: EventListener) {
        // An event that is already active notifies the listener at once and never stores it. Any
        // other event queues the listener under that event until it becomes active.
        if (AppServices.applicationState().hasEvent() && event == AppServices.applicationState().event) {
            eventListener.onEventActive(AppServices.applicationState().event)
            return
        }

        (if (listeners.containsKey(event)) listeners[event] else ArrayList<EventListener>().also { listeners[event] = it })?.add(eventListener)
    }

    /** [event] is now the active one: the listeners queued for it (by its id) run, once. */
    fun onEventActive(event: PrireRoEvent) {
        listeners.keys.filter { it.appEIDPID == event.appEIDPID }.forEach { waited -> listeners.remove(waited)?.forEach { it.onEventActive(event) } }
    }

    interface EventListener {
        fun onEventActive(event: PrireRoEvent)
    }
}

package o

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.pushtoken.PushToken
import java.io.IOException

/*
 * The app-wide services the push handlers reach through AppServices and that the container
 * creates (so these wait for it): the app script runner, the events' DAO, the watcher that runs
 * a listener when its event becomes the active one, and the event repository.
 */

/** Runs server app scripts for the open event. */
fun AppServices.executor(): AppScriptsExecutor = DependencyContainer.sequence

/** The stored events and accounts (the handlers' descriptor). */
fun AppServices.getDescriptor(): EventDaoImpl = EventDaoImpl(DependencyContainer.database())

private val watcher: EventRepository by lazy { EventRepository(AppServices.getDescriptor()) }

/** Runs a listener once its event is the active one (the live app script waiting for it). */
fun AppServices.eventWatcher(): EventRepository = watcher

/** Looks up the stored events by event id and person id. */
fun AppServices.eventLookup(): PrireRoDao = getDescriptor()

/** Whether an event of this event id and person id is stored on the device. */
suspend fun PrireRoDao.hasEvent(eid: String?, pid: String?): Boolean =
    eid != null && pid != null && findEvent(eid, pid) != null

fun AppServices.eventRepository(): common.EventRepository = DependencyContainer.eventRepository

/** The params posted with an app script, as a JSON object of their own. */
fun common.EventRepository.normalizeParams(params: Map<String, Any?>): Map<String, Any?> = LinkedHashMap(params)

/** The events' push registrations on their nodes (PushRegistrar): the event repository. */
fun DependencyContainer.pushRepository(): common.EventRepository = eventRepository

/** Registers this device's push token with an event node; its answer is the token's id there. */
suspend fun common.EventRepository.registerPush(url: String, params: Map<String, String>): NetworkResult<PushToken> = try {
    NetworkResult.Success(ApiClient.objectMapper().readValue(DependencyContainer.apiClient.request("POST", url, params), PushToken::class.java))
} catch (e: IOException) {
    networkError(e)
}

/** Unregisters a push token from an event node (DELETE on its URL). */
suspend fun common.EventRepository.unregister(url: String): NetworkResult<Unit> = try {
    DependencyContainer.apiClient.request("DELETE", url)
    NetworkResult.Success(Unit)
} catch (e: IOException) {
    networkError(e)
}

/** All stored events. */
suspend fun common.EventRepository.events(): List<PrireRoEvent> = DependencyContainer.database().prireRoDao().loadEvents()

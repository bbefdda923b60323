package o

import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the agenda's paging source asks of the open event's node, over the app's ApiClient: whether
 * an event is open, the event, the dispatcher its calls run on, and the node's calls for the script's form POST.
 */
class AgendaRepository(private val client: ApiClient) {

    val isEventInitialized: Boolean
        get() = client.hasEvent()

    val event: PrireRoEvent
        get() = client.event

    val dispatcher: CoroutineDispatcher
        get() = client.dispatcher

    /** The fields of a form POST: strings as they are, other values (page key, filters) as JSON; nulls are left out. */
    fun buildFormParams(params: Map<String, Any?>): Map<String, String> =
        params.filterValues { it != null }
            .mapValues { (_, value) -> value as? String ?: ApiClient.objectMapper().writeValueAsString(value) }

    /** The event node's calls, on the app's client: the script's form POST ([postFormRequest]). */
    val api: NodeApi
        get() = client.api
}

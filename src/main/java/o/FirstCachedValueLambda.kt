/*
 * Looks up cached responses by cache key, the parameters' hash and the current event id, decodes
 * their JSON into maps on the client's dispatcher, and emits the first map to the collector, or
 * null if the flow ends without one.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class FirstCachedValueLambda(
    private val apiClient: ApiClient,
    private val cacheKey: String,
    private val params: Map<String, Any>,
) {
    suspend fun run(collector: FlowCollector<Map<String, Any>?>) {
        // Cached responses are keyed by the request parameters' hash and the current event.
        val hashCode = params.hashCode()
        var eventId = ""
        val event = apiClient.event
        if (event != null) {
            eventId = event.appEIDPID
        }
        val reference = MapTypeReference()
        val flow = apiClient.database.prireRoDao().observeResponses(cacheKey, hashCode, eventId).distinctUntilChanged()
        val decodedFlow = MapReadFlow(DupIdFlow(flow), reference).flowOn(apiClient.dispatcher)
        // firstOrNull stops collecting after the first decoded map, so later database changes are
        // not seen.
        val first = decodedFlow.firstOrNull()
        collector.emit(first)
    }
}

/*
 * Reads the cached response for one request from the local database and emits its first decoded
 * value, or null when the flow ends empty. The observed rows pass through EventFlow and then
 * DecodingFlow's cast, running on the client's dispatcher.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class EventLoadLambda(val client: ApiClient,val requestPath: String,val requestParams: Map<String, Any?>) {
    suspend operator fun invoke(collector: FlowCollector<List<Map<String, Any?>>?>) {
        val path = requestPath
        val params = requestParams
        // Cached entries are looked up by path, parameter hash and event id.
        val key = params.hashCode()
        val id = client.event?.appEIDPID ?: ""

        val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}

        // distinctUntilChanged drops consecutive equal emissions from the observed query.
        val flow = client.database.prireRoDao().observeResponses(path, key, id)
            .distinctUntilChanged()

        val decodedFlow = DecodingFlow(EventFlow(flow), typeReference)
            .flowOn(client.dispatcher)

        // firstOrNull takes one value and cancels the upstream, so the caller gets a single
        // snapshot, not ongoing updates.
        collector.emit(decodedFlow.firstOrNull())
    }
}

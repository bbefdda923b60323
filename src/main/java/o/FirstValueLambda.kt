/*
 * Reads the cached JSON response for a key and session, parses it into a map and emits the first
 * one, or null.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class FirstValueLambda(
    private val api: ApiClient,
    private val key: String
) {
    suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?) {
        val session = api.event
        val sessionKey = if (session != null) session.appEIDPID else ""
        val reference = MapTypeRefA()
        val rawFlow = api.database.prireRoDao().observeResponses(key, 0, sessionKey).distinctUntilChanged()
        val stringFlow = StringExtractFlow(rawFlow)
        val mappedFlow = TypedValueFlow(stringFlow, reference)
        // flowOn moves the query and parsing onto api.dispatcher; firstOrNull stops collection
        // after one map.
        collector.emit(mappedFlow.flowOn(api.dispatcher).firstOrNull())
    }
}

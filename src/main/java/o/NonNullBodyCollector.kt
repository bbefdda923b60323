/*
 * Passes on the JSON body of each cached response. Null responses and null bodies are skipped
 * without any signal.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class NonNullBodyCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}

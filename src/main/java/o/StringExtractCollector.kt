/*
 * Passes each cached response's JSON text downstream and drops null responses and responses
 * without JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class StringExtractCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}

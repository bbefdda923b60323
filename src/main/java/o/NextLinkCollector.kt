/*
 * Forwards each cached response's JSON text downstream, dropping null responses and those without
 * JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class NextLinkCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.let { collector.emit(it) }
    }
}

package o

import kotlinx.coroutines.flow.FlowCollector

// Collector that forwards the body of each non-null CachedResponse that has one
class ResponseBodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null responses and null bodies are skipped, so downstream may receive fewer items.
        value?.responseJson?.let { collector.emit(it) }
    }
}

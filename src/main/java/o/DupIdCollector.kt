package o

import kotlinx.coroutines.flow.FlowCollector

class DupIdCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Missing entries and entries without a stored value are skipped.
        val s: String? = value?.responseJson
        // Empty strings still pass through, and only null is filtered.
        if (s != null) {
            collector.emit(s)
        }
    }
}

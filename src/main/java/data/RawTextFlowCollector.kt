package data

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/** Passes on the text of each cached response, skipping null responses and responses without text. */
class RawTextFlowCollector<T> (private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException when a non-null value is not a CachedResponse.
        val result = value as CachedResponse?
        result?.responseJson?.let { collector.emit(it)  }
    }
}

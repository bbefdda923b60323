/*
 * Adapts a string collector so that it can receive CachedResponse values.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class DupKeyCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    public override suspend fun emit(value: CachedResponse?) {
        // A null response or a null responseJson is skipped, so downstream may see fewer items.
        value?.responseJson?.let { key ->
            collector.emit(key)
        }
    }
}

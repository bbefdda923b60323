/*
 * Unwraps cached responses, forwarding each non-null response JSON downstream and silently
 * skipping null responses or null JSON.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class NonNullStringCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<CachedResponse?> {

    override suspend fun emit(value: CachedResponse?) {
        value?.responseJson?.apply {
            collector.emit(this as T)
        }
    }
}

/*
 * Unwraps each cached response into its JSON string and forwards it. A null response or null JSON
 * is dropped without emitting.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class LazyBlockDataStringEmitter<T>(
    val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as CachedResponse?)?.responseJson()?.let {
            collector.emit(it)
        }
    }
}

/*
 * Forwards each cached response's JSON text downstream, skipping null responses and responses
 * whose JSON is null.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class MappedCollector<T>(private val downstream: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) = (value as CachedResponse?)?.responseJson?.let {
        downstream.emit(it)
    } ?: Unit
}

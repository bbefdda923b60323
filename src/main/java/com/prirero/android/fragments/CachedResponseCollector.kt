/*
 * Passes each CachedResponse's body to the wrapped collector; null responses and null bodies are
 * dropped, and other value types fail the cast.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CachedResponseCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as CachedResponse?)
            ?.body
            ?.let {
                collector.emit(it)
            }
    }
}

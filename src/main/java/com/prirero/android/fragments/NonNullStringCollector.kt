/*
 * Forwards the body of each cached response downstream and skips null responses and responses
 * whose body is null.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class NonNullStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        val nullable = value?.body
        nullable?.let { collector.emit(nullable) }
    }
}

/*
 * Passes each cached response's body to the wrapped string collector, skipping null responses and
 * null bodies.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BodyCollector(private val collector: FlowCollector<String>): FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let { collector.emit(it) }
    }
}

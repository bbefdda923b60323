/*
 * Exposes only response bodies: collecting wraps the downstream collector in ContentCollector,
 * which skips null responses and bodies.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContentFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(ContentCollector(collector))
    }
}

/*
 * Exposes a flow of cached responses as a flow of their bodies.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class BodyFlow(private val source: Flow<CachedResponse?>) : Flow<String> {
    /**
     * Each collect re-collects the source.
     */
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(BodyExtractor(collector))
}

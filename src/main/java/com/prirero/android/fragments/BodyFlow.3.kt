/*
 * Turns a flow of cached responses into a flow of their non-null bodies by wrapping each collector
 * in BodyCollector.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BodyFlow(private val source: Flow<CachedResponse?>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return source.collect(BodyCollector(collector))
    }
}

/*
 * Turns a flow of nullable cached responses into a flow of their non-null bodies by collecting
 * through a NonNullStringCollector.
 */
package com.prirero.android.fragments

import o.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonNullStringCollector(collector))
    }
}

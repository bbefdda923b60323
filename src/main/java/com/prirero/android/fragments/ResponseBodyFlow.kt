/*
 * Turns a flow of possibly null cached responses into a flow of body strings by collecting the
 * source through ResponseBodyCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class ResponseBodyFlow(
        private val source: Flow<CachedResponse?>
): Flow<String> {

    suspend override fun collect(collector: FlowCollector<String>) {
        source.collect(ResponseBodyCollector(collector))
    }
}

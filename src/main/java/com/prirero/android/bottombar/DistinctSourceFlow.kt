/*
 * Wraps a string flow so that each collection passes the source's values through a
 * FetchSourceCollector built around the downstream collector.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctSourceFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(FetchSourceCollector(collector))
}

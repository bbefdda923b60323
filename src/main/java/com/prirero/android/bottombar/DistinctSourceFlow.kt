package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Every collect re-collects the source, passing on each value that differs from the one before.
 */
internal class DistinctSourceFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.distinctUntilChanged().collect(collector)
}

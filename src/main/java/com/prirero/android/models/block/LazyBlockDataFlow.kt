package com.prirero.android.models.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The cached rows of a block's data request as their stored JSON text; empty rows are skipped. */
internal class LazyBlockDataFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(LazyBlockDataStringEmitter<Any?>(collector))
    }
}

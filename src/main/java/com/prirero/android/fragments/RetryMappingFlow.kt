/*
 * Flow that maps JSON strings to block lists: every collect runs the upstream once, feeding a new
 * RetryMappingCollector that parses each string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.block.BlockInfo

class RetryMappingFlow(
    private val flow: Flow<String>,
    private val listRef: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(RetryMappingCollector<String>(collector, listRef))
    }
}

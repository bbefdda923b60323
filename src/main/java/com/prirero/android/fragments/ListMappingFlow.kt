/*
 * Cold flow used by listLoader: each collect runs the string upstream once through a new
 * ListMappingCollector that parses each string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.models.block.BlockInfo

class ListMappingFlow(
    private val flow: Flow<String>,
    private val listRef: TypeReference<List<BlockInfo<*, *>>>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(ListMappingCollector(collector, listRef))
    }
}

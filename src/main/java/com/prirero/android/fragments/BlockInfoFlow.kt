/*
 * Adapts a flow of JSON strings into a flow of block lists: collecting it collects the source
 * through a BlockStringCollector, which parses each string and forwards the list.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BlockInfoFlow(private val flow: Flow<String>, private val reference: TypeReference<List<BlockInfo<*,*>>>): Flow<List<BlockInfo<*,*>>> {

    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        flow.collect(BlockStringCollector<List<BlockInfo<*, *>>>(collector, reference))
    }

}

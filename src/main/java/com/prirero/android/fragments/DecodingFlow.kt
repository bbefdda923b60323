/*
 * Wraps a flow of JSON strings so that collecting it yields decoded BlockInfo lists; decoding
 * happens lazily, once per string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow(
        private val source: Flow<String>,
        private val type: TypeReference<List<BlockInfo<*, *>>>
): Flow<List<BlockInfo<*, *>>> {

    suspend override fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // Each collect call collects the source again through a new DecodingCollector that wraps
        // the caller's collector.
        source.collect(DecodingCollector(collector, type))
    }
}

/*
 * Maps a loader's data source value onto a block list with the factory object mapper and emits the
 * result once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun convertLoader(
    collector: FlowCollector<List<BlockInfo<*, *>>>,
    loader: SourceLoader,
    type: TypeReference<List<BlockInfo<*, *>>>
) {
    val json = loader.dataSource.source
    // convertValue throws IllegalArgumentException when the value cannot be mapped to the list
    // type, so nothing reaches the collector.
    ObjectMapperFactory.getObjectMapper().convertValue<List<BlockInfo<*, *>>>(json, type).let { blocks ->
        collector.emit(blocks)
    }
}

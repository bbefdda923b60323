/*
 * Decodes each incoming JSON string into a block list via the shared ApiClient mapper and passes
 * it to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ListMappingCollector(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val listRef: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {
    override suspend fun emit(data: String) {
        // A parse failure throws out of emit and cancels the collection instead of skipping that
        // string.
        ApiClient.objectMapper().readValue<List<BlockInfo<*, *>>>(data, listRef).let {
            collector.emit(it)
        }
    }
}

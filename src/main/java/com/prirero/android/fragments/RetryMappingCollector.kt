/*
 * Converts each incoming JSON string into a block list through the shared ApiClient object mapper
 * and hands it to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class RetryMappingCollector<in T>(
    private val collector: FlowCollector<List<BlockInfo<*, *>>>,
    private val listRef: TypeReference<List<BlockInfo<*, *>>>
) : FlowCollector<String> {
    override suspend fun emit(data: String) {
        // Text that cannot be read as the list type throws here, ending the collection rather than
        // dropping that string.
        ApiClient.objectMapper().readValue<List<BlockInfo<*, *>>>(data, listRef).let {
            collector.emit(it)
        }
    }
}

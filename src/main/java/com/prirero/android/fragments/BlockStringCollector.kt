/*
 * Parses each incoming JSON string into a list of blocks with the ApiClient object mapper and
 * passes it to the wrapped collector; a parse exception propagates to the collecting coroutine.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class BlockStringCollector<T>(private val collector: FlowCollector<List<BlockInfo<*,*>>>, private val reference: TypeReference<List<BlockInfo<*,*>>>): FlowCollector<String> {

    override suspend fun emit(value: String) {
        val blocks = ApiClient.objectMapper().readValue<List<BlockInfo<*,*>>>(value, reference)
        collector.emit(blocks)
    }
}

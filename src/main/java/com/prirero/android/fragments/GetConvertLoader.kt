/*
 * Sends a GET request with the given headers and flag, converts the returned string to a block
 * list with the shared mapper and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal suspend fun ApiClient.getConvertLoader(
    collector: FlowCollector<Any?>,
    url: String,
    headers: Map<String, Any?>,
    orgKey: Boolean,
    type: TypeReference<List<BlockInfo<*, *>>>
) {
    // Nothing here catches, so request or conversion errors reach the caller.
    val json: String = request("GET", url, headers = headers, flag = orgKey)
    ApiClient.objectMapper().convertValue<List<BlockInfo<*, *>>>(json, type).let { it ->
        collector.emit(it)
    }
}

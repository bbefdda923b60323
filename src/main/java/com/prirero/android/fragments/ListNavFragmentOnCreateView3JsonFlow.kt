/*
 * Turns a flow of JSON strings into a flow of parsed lists of maps, using the shared ApiClient
 * object mapper.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ListNavFragmentOnCreateView3JsonFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        flow.collect {
            // Each upstream string is parsed as it arrives; if readValue throws, collection ends
            // with that exception.
            collector.emit(ApiClient.objectMapper().readValue(it, reference))
        }
    }
}

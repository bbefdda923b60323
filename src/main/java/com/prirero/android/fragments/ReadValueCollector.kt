/*
 * Parses each JSON string it receives into a list of maps with the client's shared mapper and
 * passes the result downstream; parse errors propagate to the collecting flow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ReadValueCollector(
        private val collector: FlowCollector<List<Map<String, Any>>>,
        private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val result: List<Map<String, Any>> = ApiClient.objectMapper().readValue(value, reference)

        collector.emit(result)
    }

}

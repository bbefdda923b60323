/*
 * Parses each incoming JSON string into a list of maps with the shared ApiClient object mapper and
 * passes it downstream; a parse failure propagates and ends collection.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class ObjectMapFlowCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val list: List<Map<String, Any>> = ApiClient.objectMapper().readValue(
            value,
            reference
        )
        collector.emit(list)
    }
}

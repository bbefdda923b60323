/*
 * Parses each incoming JSON string with the given type reference and forwards the resulting list
 * downstream.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class PostsFlowCollector(
        private val dest: FlowCollector<List<Map<String, Any>>>,
        private val parser: TypeReference<List<Map<String, Any>>>)
    : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // If readValue cannot parse the string, the exception it throws ends the collection,
        // because nothing here catches it.
        val data = ApiClient.objectMapper().readValue(value, parser)
        dest.emit(data)
    }
}

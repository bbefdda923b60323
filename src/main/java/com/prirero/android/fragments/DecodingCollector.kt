/*
 * Parses each JSON string it receives into the given type with the shared mapper, then forwards
 * the result to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class DecodingCollector<T>(
        private val collector: FlowCollector<T>,
        private val type: TypeReference<*>
): FlowCollector<String> {

    @Suppress("UNCHECKED_CAST")
    suspend override fun emit(value: String) {
        val mapper = ApiClient.Companion

        val data = mapper.objectMapper().readValue(value, type)

        // The cast is unchecked because of erasure, so a T that does not match the type reference
        // fails only later, where the value is used.
        collector.emit(data as T)
    }
}

/*
 * Decodes each incoming JSON string into the given type and forwards it.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class TypedDecoder<T>(
    private val collector: FlowCollector<T>,
    private val type: TypeReference<T>) : FlowCollector<String> {
    /**
     * Parse failures propagate to the caller of emit.
     */
    override suspend fun emit(value: String) = collector.emit(ApiClient.objectMapper().readValue(value, type))
}

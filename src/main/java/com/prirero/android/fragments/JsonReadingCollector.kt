/*
 * Parses every incoming JSON string with the shared object mapper into the type carried by the
 * reference, then forwards the parsed value downstream.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class JsonReadingCollector<in T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded as T)
    }
}

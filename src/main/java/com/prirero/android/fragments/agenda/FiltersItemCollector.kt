/*
 * Adapts a collector of typed values to accept raw JSON strings, parsing each with the given
 * TypeReference before forwarding it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class FiltersItemCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a String fails the cast and throws.
        val item = ApiClient.objectMapper().readValue<T>(value as String, typeRef)
        collector.emit(item)
    }
}

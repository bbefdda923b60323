/*
 * Decodes each JSON string into T using the shared object mapper and the given TypeReference.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient as iDataSource
import kotlinx.coroutines.flow.FlowCollector

internal class NestedJsonValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(json: String) {
        // A parse error from readValue propagates, and nothing is emitted for that string.
        collector.emit(iDataSource.objectMapper().readValue(json, typeRef))
    }
}

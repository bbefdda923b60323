/*
 * Parses each incoming string with the shared Jackson object mapper into the type given by typeRef
 * and emits that value downstream.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class SourceLoaderNestedParseCollector<T>(
    private val collector: FlowCollector<T?>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        collector.emit(ApiClient.objectMapper().readValue(value, typeRef))
    }

}

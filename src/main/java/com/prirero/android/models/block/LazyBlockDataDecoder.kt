package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class LazyBlockDataDecoder<T>(
    val collector: FlowCollector<Any?>,
    val typeRef: TypeReference<*>
) : FlowCollector<Any?> {
    /**
     * This method should "re-create" T typed object from data passed as Any.
     */
    override suspend fun emit(value: Any?) {
        // Throws ClassCastException for null or non-String values, and smart-casts value to String
        // for readValue.
        value as String
        collector.emit(ApiClient.objectMapper().readValue(value, typeRef))
    }
}

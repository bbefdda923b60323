/*
 * Parses each emitted JSON string into the type given by the type reference and forwards the
 * result to the wrapped collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class LazyBlockDataDecoderAfterFlow<T>(
    private val collector: FlowCollector<Any?>,
    private val typeRef: TypeReference<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-string value makes the cast throw, so nothing is forwarded.
        collector.emit(ApiClient.objectMapper().readValue(value as String, typeRef))
    }
}

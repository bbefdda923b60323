/*
 * Parses each emitted value as a JSON string into the referenced type with the shared object
 * mapper. A non-string value fails the cast.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingCollector<T>(private val collector: FlowCollector<T>, private val reference: TypeReference<T>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(ApiClient.objectMapper().readValue(value as String, reference))
    }
}

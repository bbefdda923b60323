/*
 * Parses each incoming value as a JSON string into T with the shared object mapper, then emits the
 * result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient as iDataSource
import kotlinx.coroutines.flow.FlowCollector

internal class JsonValueCollector<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-String value makes this cast throw, so upstream must emit only strings.
        val string = value as String
        collector.emit(iDataSource.objectMapper().readValue(string, typeRef))
    }
}

/*
 * Parses each incoming string with the API client's object mapper into the type given by reference
 * and passes the result to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyMappingCollector<T>(
    private val collector: FlowCollector<Any?>,
    private val reference: TypeReference<*>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            ApiClient.objectMapper().readValue(value as String?, reference)
        )
    }
}

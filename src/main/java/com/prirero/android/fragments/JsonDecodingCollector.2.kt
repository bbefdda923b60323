/*
 * Decodes each incoming JSON string with the shared object mapper into the reference's type and
 * passes the result on to the wrapped collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class JsonDecodingCollector<in T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded as T)
    }
}

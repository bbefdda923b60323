/*
 * Each emitted string is decoded by the shared object mapper into typeRef's type, and the result
 * is passed on to the wrapped collector.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class SourceLoaderParseCollector<T>(
    private val collector: FlowCollector<T?>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        collector.emit(ApiClient.objectMapper().readValue(value, typeRef))
    }

}

/*
 * Performs one POST request through the API client and converts its raw output into T before
 * emitting it once.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient as iDataSource
import kotlinx.coroutines.flow.FlowCollector

/** Does a remote POST call and emits the response converted to the given type. */
class PostConvertFlow<T>(
    private val ds: iDataSource,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean,
    private val typeRef: TypeReference<T>,
) {
    /**
     * A request or conversion failure throws before anything reaches the collector.
     */
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val rawOutput = ds.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        // convertValue maps the already-returned object onto T rather than parsing text.
        val value = iDataSource.objectMapper().convertValue(rawOutput, typeRef)
        collector.emit(value)
    }
}

/*
 * Sends one POST request with the stored path, parameters and cache flag, then converts the result
 * to the reference's type and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class JsonConvertingLoader(
    private val api: ApiClient,
    private val path: String,
    private val userParams: Map<String, Any>,
    private val systemParams: Map<String, Any>?,
    private val cachePragma: Boolean,
    private val reference: TypeReference<*>
) {

    suspend fun load(collector: FlowCollector<Any?>) {
        // Request errors are not caught here, so they reach the caller.
        val result = api.request("POST", path, userParams, systemParams, cachePragma)
        // A conversion error also propagates, so in that case nothing is emitted.
        val json = ApiClient.objectMapper().convertValue(result, reference)
        collector.emit(json)
    }
}

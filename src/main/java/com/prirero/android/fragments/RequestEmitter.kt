/*
 * Sends a GET request with the stored URL, headers and flag. It converts the response to the
 * referenced type with the shared object mapper and emits it once, so request or conversion
 * failures reach the caller.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class RequestEmitter(
    private val api: ApiClient, private val url: String, private val headers: Map<String, String?>, private val flag: Boolean, private val reference: TypeReference<Any?>
) {
    suspend fun emitResponse(collector: FlowCollector<Any?>) {
        collector.emit(
            ApiClient.objectMapper().convertValue(api.request("GET", url, headers = headers, flag = flag), reference)
        )
    }
}

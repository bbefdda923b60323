package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Makes a GET request and converts the response into an object described by the given
 * TypeReference.
 */
class GetConvertLoader<T>(
    private val apiClient: ApiClient,
    private val url: String,
    private val params: Map<String, Any>,
    private val flag: Boolean,
    private val reference: TypeReference<T>
) {
    suspend fun load(collector: FlowCollector<T>) {
        // Unlike GetRequestLoader there is no catch: request failures reach the caller.
        val response = apiClient.request(
            "GET",
            url,
            params = params,
            flag = flag
        )
        val value = ApiClient.objectMapper().convertValue(response, reference)
        collector.emit(value)
    }
}

package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Fills [collector] with the response of a single POST request, converted to [type].
 */
internal class PostJsonLoad<T>(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<*, *>?,
    private val headers: Map<*, *>?,
    private val enabled: Boolean,
    private val type: TypeReference<T>
) {
    /**
     * Emits exactly once per call; failures from send or convertValue propagate to the caller
     * instead of being caught.
     */
    suspend fun collectInto(collector: FlowCollector<T>) =
        collector.emit(ApiClient.objectMapper().convertValue(api.request("POST", url, params, headers, enabled), type))
}

/*
 * Sends one POST request and converts the returned value to the given type with the shared Jackson
 * mapper. It then emits that value into the collector it is given.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

internal class ConvertResponseCoroutine(
        private val api: ApiClient,
        private val path: String,
        private val headers: Map<*, *>,
        private val params: Map<*, *>,
        private val flag: Boolean,
        private val type: TypeReference<*>
) {
    /**
     * Emits exactly one value per call, typed as Any, so the caller must cast it back to the type
     * it passed.
     */
    suspend fun execute(collector: FlowCollector<Any>) {
        // A failed request throws here, and it is not caught.
        val json = api.request("POST", path, headers, params, flag)
        val mapper = ApiClient.Companion
        // convertValue maps the already-returned value rather than parsing text; if the shapes do
        // not match, Jackson throws and nothing is emitted.
        collector.emit(mapper.objectMapper().convertValue(json, type))
    }
}

/*
 * Sends a POST with the write and read maps, then converts the returned body string to the
 * referenced type and emits it once.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

suspend fun FlowCollector<Any?>.postSource(
        desc: ApiClient,
        s: String,
        write: Map<String, Any?>,
        read: Map<String, Any?>,
        z: Boolean,
        reference: TypeReference<*>
) {
    val body: String = desc.request("POST", s, write, read, z)
    emit(ApiClient.objectMapper().convertValue(body, reference))
}

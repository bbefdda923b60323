/*
 * Performs one GET request for key and emits its reply, converted by the API client's object
 * mapper into the type described by reference.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

internal class BlocksLoadDecodeLambda(
    private val client: ApiClient,
    private val key: String,
    private val params: Map<*, *>,
    private val useCache: Boolean,
    private val reference: TypeReference<*>
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        // A non-string reply fails this cast before anything is emitted.
        val body = client.request(
            "GET",
            key,
            params = params,
            flag = useCache
        ) as String?
        collector.emit(
            ApiClient.objectMapper().convertValue(
                body,
                reference
            )
        )
    }
}

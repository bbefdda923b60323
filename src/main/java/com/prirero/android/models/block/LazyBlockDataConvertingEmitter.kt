/*
 * Sends one POST request with the given body and headers, converts the returned value with the
 * shared object mapper into the type named by the type reference, and emits it once to the
 * receiving collector.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * The cache argument is passed through unchanged as the request's flag.
 */
internal suspend fun FlowCollector<Any?>.emitConvertedLazyBlockData(
    networkClient: ApiClient,
    endpoint: String,
    bodyWithRequiredParams: Map<*, *>,
    additionalHeaders: Map<*, *>?,
    cache: Boolean,
    typeRef: TypeReference<*>
) {
    // Unlike postLazyBlockData, request errors
    // are not caught and reach the collecting flow.
    this@emitConvertedLazyBlockData.emit(
        ApiClient.objectMapper().convertValue(
            networkClient.request(
                "POST",
                endpoint,
                params = bodyWithRequiredParams,
                headers = additionalHeaders,
                flag = cache
            ),
            typeRef
        )
    )
}

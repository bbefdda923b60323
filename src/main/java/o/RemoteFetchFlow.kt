/*
 * Sends a GET request with the params and forceRefresh flag, converts the response to the
 * referenced type with the shared object mapper, and emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.RemoteFetchFlow(
    loaderContext: ApiClient,
    url: String,
    params: Map<*, *>,
    forceRefresh: Boolean,
    reference: TypeReference<*>,
) {

    val response = loaderContext.request("GET", url, params = params, flag = forceRefresh)
    ApiClient.objectMapper().convertValue(response, reference).also { emit(it) }
}

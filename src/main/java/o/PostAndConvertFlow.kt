/*
 * Sends a POST through ApiClient.request, converts the result with the client's shared object
 * mapper into the reified nullable type T, and emits it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun <reified T> FlowCollector<T?>.PostAndConvertFlow(
    client: ApiClient,
    path: String,
    headers: Map<*, *>,
    query: Map<*, *>,
    signAndEncrypt: Boolean
) {
    val parameters = client.request("POST", path, headers, query, signAndEncrypt)
    val converter = object : TypeReference<T?>() {}
    this.emit(ApiClient.objectMapper().convertValue(parameters, converter))
}

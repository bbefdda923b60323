/*
 * Sends a GET request through the API client with the given report flag, then converts the raw
 * result with Jackson into the requested type and emits it.
 */
package data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

suspend inline fun FlowCollector<Any?>.requestAndConvert(desc: ApiClient, path: String, params: Map<*, *>,
                                                         doReport: Boolean, type: TypeReference<*>) {
    val raw = desc.request("GET", path, params = params, flag = doReport)
    emit(ApiClient.objectMapper().convertValue(raw, type))
}

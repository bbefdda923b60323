/*
 * Builds a cold flow that, when collected, issues a GET request and emits its body converted to
 * the reified type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.flow

inline fun <reified Converted : Any?> ApiClient.getAndConvert(url: String, data: Map<*, *>, isPublic: Boolean) = flow<Converted> {
    val body = request("GET", url, params = data, flag = isPublic)
    emit(ApiClient.objectMapper().convertValue(body, object : TypeReference<Converted>() {}))
}

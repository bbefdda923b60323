/*
 * Sends a POST request through the API client, converts the returned value to the requested type
 * with the shared object mapper, and emits that single result to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ResponseConvertCoroutine(
    private val apiClient: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val body: Map<String, Any>,
    private val useCache: Boolean,
    private val reference: TypeReference<Any>,
) {
    suspend fun run(collector: FlowCollector<Any>) {
        val response = apiClient.request("POST", url, headers, body, useCache)
        val converted = ApiClient.objectMapper().convertValue(response, reference)
        collector.emit(converted)
    }
}

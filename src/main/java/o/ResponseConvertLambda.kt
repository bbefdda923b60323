/*
 * Performs one GET request, converts the response into a map with Jackson and emits it once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ResponseConvertLambda(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<String, Any?>,
    private val writeMode: Boolean,
    private val reference: TypeReference<Map<String, Any?>>
) {
    suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>>) {
        val response = api.request(method = "GET", url = url, params = params, flag = writeMode)
        // convertValue reshapes an already decoded object rather than parsing text, and the
        // reference supplies the generic target type.
        val result: Map<String, Any?> = ApiClient.objectMapper().convertValue(response, reference)
        // Nothing is caught here, so request or conversion failures reach the collector's
        // flow.
        collector.emit(result)
    }
}

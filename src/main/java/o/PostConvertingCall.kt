package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Send via POST and convert the response body to T using Jackson
suspend fun <T : Any> PostConvertingCall(
    collector: FlowCollector<T>,
    client: ApiClient,
    url: String,
    params: Map<String, Any>,
    headers: Map<String, Any>,
    async: Boolean,
    reference: TypeReference<T>
) {
    // Exceptions from the request are not caught here and reach the caller.
    val raw = client.request("POST", url, params, headers, async)
    // use Jackson convertValue to rebind to the declared type
    val decoded: T = ApiClient.objectMapper().convertValue(raw, reference)
    // Emitted once, so the collector receives exactly one value per call.
    collector.emit(decoded)
}

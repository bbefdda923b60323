package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Sends a POST request and emits the response converted to the given type.
suspend inline fun PostConvertLambda(
    collector: FlowCollector<List<Map<String, Any>>>,
    client: ApiClient, url: String, headers: Map<String, String>, params: Map<String, Any>,
    flag: Boolean, reference: TypeReference<List<Map<String, Any>>>) {
    client.request("POST", url, headers, params, flag).let {
        // Unlike PostRequestLambda, nothing here
        // is caught, so failures reach the caller.
        ApiClient.objectMapper().convertValue(it, reference).let { ret ->
            collector.emit(ret)
        }
    }
}

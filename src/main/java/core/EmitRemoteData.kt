package core

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

/**
 * Requests the url and emits the response converted with the given type.
 */
internal suspend fun FlowCollector<Any>.emitRemoteData(
    eventRestApi: ApiClient,
    url: String,
    params: Map<String, Any?>,
    isPutRequest: Boolean,
    typeReference: TypeReference<Map<String, Any?>>
) {
    // There is no try here, so request or conversion failures reach the collector, unlike
    // sendGetRequest.
    val source: String = eventRestApi.request("GET", url, params = params, flag = isPutRequest)
    val sourceData = ApiClient.objectMapper()
        .convertValue(source, typeReference)
    emit(sourceData)
}

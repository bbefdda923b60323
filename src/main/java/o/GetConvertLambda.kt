/*
 * Performs a GET through the client and emits the result, converted by Jackson to the type
 * described by the reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class GetConvertLambda<T>(private val client: ApiClient, private val path: String, private val params: Map<String, Any?>, private val flag: Boolean, private val reference: TypeReference<*>) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val json = client.request("GET", path, null, params, flag)
        // convertValue maps the already-parsed result to the reference's type, and the cast to T
        // is unchecked, so the reference must describe T.
        collector.emit(ApiClient.objectMapper().convertValue(json, reference) as T)
    }
}

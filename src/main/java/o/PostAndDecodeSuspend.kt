/*
 * Sends one POST through the client with the stored path, params, body and flag. It converts the
 * result with the stored type reference and emits that single value. A failing request throws
 * before anything is emitted.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class PostAndDecodeSuspend(
    private val client: ApiClient,
    private val path: String,
    private val params: Map<String, Any?>,
    private val body: Map<String, Any?>,
    private val flag: Boolean,
    private val reference: TypeReference<Any>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val blocks = client.request("POST", path, params, body, flag)
        val converted = ApiClient.objectMapper().convertValue(blocks, reference)
        collector.emit(converted)
    }
}

/*
 * Parses every received JSON string into a map using the shared object mapper, forwarding the
 * result; parse exceptions propagate to the caller.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapReadCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val reference: TypeReference<Map<String, Any>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded)
    }
}

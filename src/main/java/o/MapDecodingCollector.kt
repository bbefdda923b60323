/*
 * Decodes each incoming JSON string into a map with the shared object mapper and type reference,
 * then passes that map downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class MapDecodingCollector(
    private val collector: FlowCollector<Map<String, Any>>,
    private val reference: TypeReference<Map<String, Any>>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded)
    }
}

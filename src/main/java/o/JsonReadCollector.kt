package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// JSON read collector. Wraps a FlowCollector<T> and decodes each JSON string to T via Jackson
class JsonReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Decoding finishes before emit; a parse failure propagates and stops the upstream flow.
        val decoded: T = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(decoded)
    }
}

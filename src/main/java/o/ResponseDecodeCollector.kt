package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

// Collector that decodes JSON strings via Jackson and forwards typed values
class ResponseDecodeCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A malformed body, or one not matching typeRef, throws here before emit.
        val decoded: T = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(decoded)
    }
}

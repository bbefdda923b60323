package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Each value must be a String holding one complete JSON document; anything else, or
        // malformed input, throws here.
        val converted = ApiClient.objectMapper().readValue(value as String, reference)
        collector.emit(converted)
    }
}

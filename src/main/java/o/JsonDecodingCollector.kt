package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each string must be one complete JSON document; malformed input throws here.
        val converted = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(converted)
    }
}

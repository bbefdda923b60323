package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector transforms an incoming flow of strings into objects.
 * The input is parsed using Jackson, and the result is fed to the
 * composed flow.
 */
class JsonMappingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Each string is parsed and handed downstream before the source can emit the next one.
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
    }
}

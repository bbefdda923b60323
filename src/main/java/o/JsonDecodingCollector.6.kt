/*
 * Decodes each incoming JSON string into T with the shared Jackson mapper and passes the result to
 * the wrapped collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val typeRef: TypeReference<T>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed or mismatched JSON throws here, and the exception propagates out of emit.
        val decoded: T = ApiClient.objectMapper().readValue(value, typeRef)
        collector.emit(decoded)
    }
}

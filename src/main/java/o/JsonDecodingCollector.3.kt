/*
 * Adapts a string-emitting flow to a typed one by decoding each string as JSON with the shared
 * object mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val str = value as String
        collector.emit(DocumentRepository.objectMapper().readValue(str, reference))
    }
}

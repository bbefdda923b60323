/*
 * Converts each emitted value to T with the shared object mapper's convertValue and the given
 * reference, then forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val converted = ApiClient.objectMapper().convertValue(value, reference)
        collector.emit(converted)
    }
}

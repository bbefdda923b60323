/*
 * Collector adapter that parses each incoming JSON string into T with the shared object mapper
 * before passing it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

internal class TypedValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A parse error throws here and ends the collection.
        val decoded = ApiClient.objectMapper().readValue(value, reference)
        collector.emit(decoded)
    }
}

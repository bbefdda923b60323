/*
 * Parses each incoming JSON string into T with the given type reference and passes the result
 * downstream; parse exceptions are not caught.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypedJsonCollector<T>(val collector: FlowCollector<T>, val reference: TypeReference<T>) : FlowCollector<String> {
	override suspend fun emit(value: String) = collector.emit(ApiClient.objectMapper().readValue<T>(value, reference))
}

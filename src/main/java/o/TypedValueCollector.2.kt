/*
 * Parses each JSON string into a map with Jackson and passes it on; malformed JSON throws from
 * emit and ends collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class TypedValueCollector(
    private val collector: FlowCollector<Map<String, Any?>>,
    private val reference: TypeReference<Map<String, Any?>>
) : FlowCollector<String> {
    override suspend fun emit(value: String) =
        collector.emit(ApiClient.objectMapper().readValue(value, reference))
}

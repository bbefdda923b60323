/*
 * Parses each incoming string as JSON into a list of maps and forwards it downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class DecodingCollector(
    private val collector: FlowCollector<List<Map<String, Any>>>,
    private val reference: TypeReference<List<Map<String, Any>>>
): FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        (value as String).let {
            ApiClient.objectMapper().readValue(it, reference).let { ret ->
                collector.emit(ret)
            }
        }
    }

}

/*
 * Parses each incoming JSON string with the client's object mapper into the reference's type and
 * emits it, cast unchecked to T.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ReadValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<*>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A malformed string makes readValue throw, which ends the collection.
        collector.emit(ApiClient.objectMapper().readValue(value, reference) as T)
    }

}

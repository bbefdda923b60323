/*
 * Parses each incoming JSON string with the shared Jackson mapper into the referenced type and
 * forwards the result downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class TypedCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference:TypeReference<T>
):FlowCollector<String> {

    override suspend fun emit(message:String) {
        // Malformed or mismatched JSON makes readValue throw. The exception escapes emit and ends
        // the collection.
        val responseType = ApiClient.objectMapper().readValue(message, reference)
        collector.emit(responseType)
    }

}

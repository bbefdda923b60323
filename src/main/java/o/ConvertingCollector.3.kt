/*
 * Lets an untyped upstream feed a typed collector: each value is converted with the shared Jackson
 * mapper, then emitted downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

class ConvertingCollector<T>(
    private val collector:FlowCollector<T>,
    private val reference:TypeReference<T>
):FlowCollector<Any?> {

    override suspend fun emit(value:Any?) {
        // convertValue maps already-parsed data such as maps and lists, not JSON text. If a value
        // does not fit the type, Jackson throws IllegalArgumentException, which ends the
        // collection.
        val responseType = ApiClient.objectMapper().convertValue(value, reference)
        collector.emit(responseType)
    }
}

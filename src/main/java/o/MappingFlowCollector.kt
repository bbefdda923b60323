/*
 * Casts each upstream value to CachedResponse and forwards only a non-null responseJson to the
 * downstream string collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector<T>(private val downstream: FlowCollector<kotlin.String>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val downstream = downstream
        // A null value yields null and is dropped, while a value of another type makes the cast
        // throw.
        val requestUrl = (value as CachedResponse?)?.responseJson
        if (requestUrl != null) {
            downstream.emit(requestUrl)
        }
    }
}

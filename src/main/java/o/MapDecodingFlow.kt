/*
 * Wraps a string flow so collecting it yields maps, decoding each string through
 * MapDecodingCollector in the order they arrive.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapDecodingFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any>>,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(MapDecodingCollector(collector, reference))
    }
}

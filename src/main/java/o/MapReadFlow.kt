/*
 * Exposes a flow of maps over a flow of JSON strings, reading each string with MapReadCollector as
 * it is collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapReadFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any>>,
) : Flow<Map<String, Any>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
        flow.collect(MapReadCollector(collector, reference))
    }
}

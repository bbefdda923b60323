/*
 * Exposes an untyped flow as a flow of map lists; each collect wraps the target collector in a
 * JsonDecodingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonFlow(
    private val flow: Flow<Any>,
    private val reference: TypeReference<List<Map<String, Any>>>
): Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }

}

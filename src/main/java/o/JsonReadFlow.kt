package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow adapter that decodes each JSON string of the upstream into a list of maps via Jackson
class JsonReadFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    /**
     * A new collector wraps each downstream per collect call, so this flow stays cold.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        source.collect(JsonReadCollector(collector, typeRef))
}

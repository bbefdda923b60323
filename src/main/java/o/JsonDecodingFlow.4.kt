package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow adapter that decodes each JSON string of the source flow into a list of maps
class JsonDecodingFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {
    /**
     * Nothing is parsed until collect, and each collect call re-collects the source from scratch.
     */
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) =
        source.collect(JsonDecodingCollector(collector, typeRef))
}

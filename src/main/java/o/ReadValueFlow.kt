/*
 * Turns a flow of JSON strings into a flow of decoded lists of maps. Collecting it collects the
 * source and parses each string through ReadValueCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any?>>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        // Parsing runs in the collecting coroutine, one element at a time, as the source emits.
        flow.collect(ReadValueCollector(collector, reference))
    }
}

/*
 * Adapts an untyped flow into one typed as lists of string-keyed maps. Collecting it collects the
 * upstream and relays every element through DecodingCollector's cast.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecodingFlow(
    private val upstream: Flow<Any>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any>>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        // The flow is cold, so the upstream starts only when this is collected, once per collect
        // call.
        upstream.collect(DecodingCollector(collector, reference))
    }
}

/*
 * Wraps a flow of CachedResponse values and emits each response's responseJson string downstream.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(private val upstream: Flow<CachedResponse>) :
    Flow<kotlin.String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each upstream value passes through MappingFlowCollector, which drops responses without
        // JSON.
        upstream.collect(MappingFlowCollector<Any>(
            collector
        ))
    }
}

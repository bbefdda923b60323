/*
 * Turns a flow of nullable cached responses into a flow of their JSON bodies, dropping nulls and
 * responses without one.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow adapter that maps Flow<CachedResponse?> -> Flow<String>
class ResponseBodyFlow(
    private val source: Flow<CachedResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect(ResponseBodyCollector(collector))
}

/*
 * Turns a flow of optional cached responses into their JSON bodies, skipping empty ones, through
 * DupLinkCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DupLinkFlow(private val source: Flow<CachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DupLinkCollector(collector))
    }
}

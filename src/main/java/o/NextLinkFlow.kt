/*
 * Exposes a flow of cached responses as a flow of their JSON strings, skipping empty entries
 * through NextLinkCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NextLinkFlow(
    private val flow: Flow<CachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NextLinkCollector(collector))
    }
}

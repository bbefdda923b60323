/*
 * Turns a flow of optional cached responses into a flow of their stored JSON strings, dropping
 * entries without one.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DupIdFlow(
    private val flow: Flow<CachedResponse?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DupIdCollector(collector))
    }
}

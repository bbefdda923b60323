/*
 * Adapts a flow of cached responses into a flow of their text, dropping null responses and
 * responses without text.
 */
package data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class RawTextFlow(private val flow: Flow<CachedResponse?>): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(RawTextFlowCollector(collector))
    }
}

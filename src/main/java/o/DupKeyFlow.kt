/*
 * Turns a flow of nullable CachedResponse into a flow of their responseJson strings by wrapping
 * each collector in DupKeyCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DupKeyFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    public override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(DupKeyCollector(collector))
    }
}

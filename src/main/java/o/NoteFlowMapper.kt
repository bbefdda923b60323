/*
 * Adapts a flow of nullable cached responses into a flow of strings by wrapping each downstream
 * collector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteFlowMapper(private val source: Flow<CachedResponse?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NonNullBodyCollector<String>(collector))

    }
}

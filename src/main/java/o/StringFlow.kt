/*
 * Turns a flow of nullable cached responses into a flow of their JSON strings, dropping entries
 * without JSON via NonNullStringCollector.
 */
package o

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(
    private val flow: Flow<CachedResponse?>
) : Flow<String> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(NonNullStringCollector(collector))
    }
}

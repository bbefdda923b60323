/*
 * Turns a flow of cached responses into their JSON strings by wrapping each collector when
 * collection starts.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringExtractFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        flow.collect(StringExtractCollector(collector))
}

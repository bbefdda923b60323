/*
 * Maps a flow of cached responses to their JSON bodies through DupStringCollector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DupStringFlow(val flow: Flow<CachedResponse?>) : Flow<String> {
	override suspend fun collect(collector: FlowCollector<String>) = flow.collect(DupStringCollector(collector))
}

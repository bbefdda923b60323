/*
 * Passes each cached response's JSON body downstream, skipping null responses and null bodies.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class DupStringCollector(val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
	override suspend fun emit(value: CachedResponse?) {
		value?.responseJson?.let { body -> collector.emit(body) }
	}
}

/*
 * Exposes an untyped upstream flow as a flow of lists of string-keyed maps, converting every value
 * through ParticipantSearchCollector on each collection.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantSearchFlow(private val upstream: Flow<Any?>, private val reference: TypeReference<List<Map<String, Any?>>>) : Flow<List<Map<String, Any?>>> {
  override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
    upstream.collect(ParticipantSearchCollector(collector, reference))
  }
}

/*
 * Exposes a string flow as a flow of maps by collecting the source through a
 * JsonDecodingCollector, so each element is parsed only when collected.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingFlow(
  private val flow: Flow<String>,
  private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {
  override suspend fun collect(collector: FlowCollector<Map<String, Any>>) =
    flow.collect(JsonDecodingCollector<Any?>(collector, reference))
}

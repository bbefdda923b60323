/*
 * Wraps an untyped flow so that collectors receive each upstream value converted to a string-keyed
 * map.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConvertingFlow(
  private val upstream: Flow<Any?>,
  private val reference: TypeReference<Map<String, Any>>
) : Flow<Map<String, Any>> {

  override suspend fun collect(collector: FlowCollector<Map<String, Any>>) {
    // Each upstream value is converted as it arrives, before it reaches the collector.
    upstream.collect(ConvertingCollector(collector, reference))
  }

}

/*
 * Adapts a flow of untyped values by converting each one with Jackson into T before passing it
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ParticipantSearchCollector<T>(
  private val downstream: FlowCollector<T>,
  private val reference: TypeReference<T>
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    downstream.emit(ApiClient.objectMapper().convertValue(value, reference))
  }

}

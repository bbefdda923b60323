/*
 * Parses each emitted string into a map with ApiClient's object mapper and the supplied type
 * reference, then forwards it to the wrapped collector; parse exceptions leave emit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

class ReceiverJsonCollector<T>(
  private val collector: FlowCollector<Map<String, Any>>,
  private val reference: TypeReference<Map<String, Any>>
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    collector.emit(value.toValue())
  }

  private fun String.toValue() = ApiClient.objectMapper().readValue<Map<String, Any>>(this, reference)
}

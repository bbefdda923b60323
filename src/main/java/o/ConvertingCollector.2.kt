package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector

/** Converts every emitted value to the type of [reference] and passes it to [downstream]. */
class ConvertingCollector<T>(
  private val downstream: FlowCollector<T>,
  private val reference: TypeReference<T>
) : FlowCollector<Any?> {
  /**
   * A value that cannot be converted throws from emit, so the error ends the upstream collection.
   */
  override suspend fun emit(value: Any?) {
    MessageRepository.objectMapper()
      .convertValue(value, reference)
      .let { downstream.emit(it) }
  }
}

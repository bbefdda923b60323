/*
 * Parses each incoming string into a CalendarInfo with the shared object mapper and passes the
 * result to the wrapped collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class CalendarDecoder(
  private val collector: FlowCollector<CalendarInfo>,
  private val typeRef: TypeReference<CalendarInfo>,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // Malformed input makes readValue throw, so nothing is emitted for that string.
    ApiClient.objectMapper()
      .readValue(value, typeRef)
      .also { collector.emit(it) }
  }
}

/*
 * Decodes each incoming string into a CalendarInfo with the shared object mapper and the supplied
 * type reference, then forwards it.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class CalendarResponseDecoder(
  private val collector: FlowCollector<CalendarInfo>,
  private val typeRef: TypeReference<CalendarInfo>,
) : FlowCollector<String> {
  override suspend fun emit(value: String) {
    // readValue throws on malformed input, and the exception propagates instead of anything being
    // emitted.
    ApiClient.objectMapper().readValue(value, typeRef).also {
      collector.emit(it)
    }
  }
}

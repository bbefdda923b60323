/*
 * Performs a GET on the endpoint through the API client, converts the returned value into
 * CalendarInfo and emits it once to the given collector.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient

class CalendarFetchFlow(
  private val apiClient: ApiClient,
  private val endpoint: String,
  private val additionalHeaders: Map<String, String>,
  private val cache: Boolean,
  private val typeRef: TypeReference<CalendarInfo>,
) {
  suspend operator fun invoke(collector: FlowCollector<CalendarInfo>) {
    apiClient
      .request(
        method = "GET",
        url = endpoint,
        headers = additionalHeaders,
        flag = cache,
      )
      .run {
        // convertValue maps the returned object onto CalendarInfo rather than parsing text; if the
        // shape doesn't fit, it throws and nothing is emitted.
        ApiClient.objectMapper().convertValue(this, typeRef)
      }.also {
        collector.emit(it)
      }
  }
}

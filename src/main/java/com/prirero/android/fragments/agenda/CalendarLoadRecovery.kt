/*
 * Acts as the error fallback for a calendar load: it reads the stored response stream for this
 * endpoint, parameter hash and event key, decodes it and emits the first value.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.fragments.BodyFlow
import o.ApiClient

// On a failed load, emits the locally stored calendar for this endpoint (or null).
class CalendarLoadRecovery(
  private val apiClient: ApiClient,
  private val endpoint: String,
  private val bodyWithRequiredParams: Map<*, *>,
) {

  suspend operator fun invoke(
    collector: FlowCollector<CalendarInfo?>,
    error: Throwable,
  ) {
    val cachedInfo = apiClient
      .database
      .prireRoDao()
      .observeResponses(endpoint, bodyWithRequiredParams.hashCode(), apiClient.event?.appEIDPID ?: "")
      .distinctUntilChanged()
      .let {
        BodyFlow(it)
      }.let {
        CalendarDecodeFlow(it, CalendarInfoTypeReference())
      }.flowOn(apiClient.dispatcher)
      .firstOrNull()

    collector.emit(cachedInfo)
  }
}

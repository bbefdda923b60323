/*
 * Issues the calendar GET request with the cache flag and discards the returned value.
 */
package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.ErrorLogger
import common.rethrowRequestCancelled

class CalendarRefresh(
  private val apiClient: ApiClient,
  private val endpoint: String,
  private val additionalHeaders: Map<String, String>,
  private val cache: Boolean,
) {
  suspend operator fun invoke(
    collector: FlowCollector<CalendarInfo>,
  ) {
    try {
      apiClient
        .request(
          method = "GET",
          url = endpoint,
          headers = additionalHeaders,
          flag = cache,
        )
    } catch (e: Exception) {
      // The exception goes to rethrowRequestCancelled first, which may rethrow it; anything it
      // lets through is logged and not propagated.
      e.rethrowRequestCancelled()
      ErrorLogger.logError(e)
    }
  }
}

/*
 * Forwards each response's body to the wrapped string collector, skipping null responses and null
 * bodies.
 */
package com.prirero.android.fragments.agenda

import kotlinx.coroutines.flow.FlowCollector
import common.ApiResponse

class ApiBodyExtractor(
  private val collector: FlowCollector<String>,
) : FlowCollector<ApiResponse?> {
  override suspend fun emit(value: ApiResponse?) {
    value?.body?.also {
      collector.emit(it)
    }
  }
}

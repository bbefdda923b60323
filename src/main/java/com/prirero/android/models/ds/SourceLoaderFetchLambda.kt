package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import common.ErrorLogger
import o.ApiClient
import common.rethrowRequestCancelled

class SourceLoaderFetchLambda(
   private val apiClient: ApiClient,
   private val endpoint: String,
   private val additionalHeaders: Map<String, String>?,
   private val cache: Boolean
) {

   /**
    * The response is discarded and nothing is ever emitted to flowCollector, so the flow completes
    * empty.
    */
   suspend operator fun invoke(flowCollector: FlowCollector<*>) {
      try {
         apiClient.request("GET", endpoint, headers = additionalHeaders, flag = cache)
      } catch (e: Exception) {
         e.rethrowRequestCancelled()
         // Any other Exception from the request is logged and swallowed, so callers never see a failure.
         ErrorLogger.log(e)
      }
   }
}

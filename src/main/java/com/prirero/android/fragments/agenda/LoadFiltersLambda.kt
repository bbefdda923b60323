/*
 * Sends one GET request to the stored endpoint with the given headers, passing the cache setting
 * as the request's flag; the response is ignored and any thrown exception is caught.
 */
package com.prirero.android.fragments.agenda

import o.ApiClient
import common.ErrorLogger
import common.rethrowRequestCancelled

class LoadFiltersLambda(
        private val apiClient: ApiClient,
        private val endpoint: String,
        private val additionalHeaders: Map<*, *>,
        private val cache: Boolean) {

    // Request failures are logged instead of being propagated.
    suspend fun load() {
        try {
            apiClient.request("GET", endpoint, headers = additionalHeaders, flag = cache)
        } catch (e: Exception) {
            // This runs before logging, so if it throws, the error is never logged.
            e.rethrowRequestCancelled()
            ErrorLogger.log(e)
        }
    }
}

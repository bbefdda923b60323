/*
 * Sends a GET request through ApiClient with the given url, flag and params and ignores any
 * result; other exceptions are logged rather than thrown.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import o.ApiClient
import common.rethrowRequestCancelled

internal class MoreRequestLoad(private val apiClient: ApiClient,
                                      private val url: String,
                                      private val params: Map<String, Any>,
                                      private val flag: Boolean) {

    suspend operator fun invoke() {
        try {
            apiClient.request("GET", url, flag = flag, params = params)
        } catch (e: Exception) {
            // This runs before logging, so any exception it rethrows leaves without being logged.
            e.rethrowRequestCancelled()
            ErrorReporter.log(e)
        }
    }
}

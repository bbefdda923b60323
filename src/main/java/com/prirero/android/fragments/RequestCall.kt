package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import common.rethrowRequestCancelled

internal class RequestCall(private val api: ApiClient, private val url: String, private val headers: Map<String, String?>, private val flag: Boolean) {
    // Fires the request and only reports failures; the response is not used.
    suspend fun execute() {
        try {
            api.request("GET", url, headers = headers, flag = flag)
        } catch (e: Exception) {
            e.rethrowRequestCancelled()
            // Exceptions are reported and swallowed, so the caller continues as though the request
            // succeeded.
            ErrorReporter.reportError(e)
        }
    }
}

/*
 * Sends a GET request and discards its result; exceptions pass through rethrowRequestCancelled
 * first, and if that returns they are reported and swallowed.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import common.rethrowRequestCancelled

internal suspend fun ApiClient.getRequestLoader(url: String, headers: Map<String, Any?>, orgKey: Boolean) {
    try {
        request("GET", url, headers = headers, flag = orgKey)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        ErrorReporter.report(e)
    }
}

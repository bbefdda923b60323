/*
 * Sends a POST to the given endpoint through the receiving ApiClient and ignores the response; any
 * exception is handed to rethrowRequestCancelled, then reported instead of thrown.
 */
package com.prirero.android.fragments.agenda

import common.ErrorReporter
import o.ApiClient
import common.rethrowRequestCancelled

// Sends the calendar request; failures are reported, not thrown.
internal suspend fun ApiClient.requestCalendar(
        endpoint: String,
        bodyWithRequiredParams: Map<String, Any?>,
        additionalHeaders: Map<String, String>,
        cache: Boolean
) {
    try {
        // The returned response is discarded.
        request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        // Reached only when rethrowRequestCancelled returns normally.
        ErrorReporter.report(e)
    }
}

/*
 * Sends a POST request with params and headers, ignoring the result; exceptions first go through
 * rethrowRequestCancelled, and if it returns they are reported, not rethrown.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import common.rethrowRequestCancelled

internal suspend fun ApiClient.postRequestLoader(url: String, params: Map<String, Any?>, headers: Map<String, Any?>, orgKey: Boolean) {
    try {
        request("POST", url, params, headers, orgKey)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        ErrorReporter.report(e)
    }
}

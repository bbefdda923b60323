package core

import o.ApiClient
import common.ErrorReporter

/**
 * Sends a GET request and reports any failure.
 */
internal suspend fun sendGetRequest(
    eventRestApi: ApiClient,
    url: String,
    params: Map<String, Any?>,
    isPutRequest: Boolean
) {
    try {
        eventRestApi.request("GET", url, params = params, flag = isPutRequest)
    } catch (e: Exception) {
        // Failures are reported and not rethrown, and the response is discarded.
        ErrorReporter.reportError(e)
    }
}

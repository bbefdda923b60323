/*
 * Fires a GET request and drops its response, reporting any failure instead of throwing it.
 */
package core

import o.ApiClient
import common.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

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
    } catch (e: CancellationException) {
        // Rethrown ahead of the general catch so coroutine cancellation still propagates.
        throw e
    } catch (e: Exception) {
        ErrorReporter.reportError(e)
    }
}

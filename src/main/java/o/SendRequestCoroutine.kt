/*
 * Sends a POST request through the API client and ignores its result; an exception that
 * rethrowRequestCancelled does not rethrow goes to LogFacade.reportError instead of propagating.
 */
package o

import common.rethrowRequestCancelled

class SendRequestCoroutine(
    private val apiClient: ApiClient,
    private val url: String,
    private val headers: Map<String, Any>,
    private val body: Map<String, Any>,
    private val useCache: Boolean,
) {
    suspend fun run() {
        try {
            apiClient.request("POST", url, headers, body, useCache)
        } catch (e: Exception) {
            e.rethrowRequestCancelled()
            LogFacade.reportError(e)
        }
    }
}

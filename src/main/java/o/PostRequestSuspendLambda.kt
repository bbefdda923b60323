/*
 * Sends a POST request to the stored path with the stored headers, parameters and sign flag. The
 * returned value is ignored, so the call matters only for its side effects.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class PostRequestSuspendLambda(
    private val apiClient: ApiClient,
    private val path: String,
    private val headers: Map<String, String>,
    private val params: Map<String, String>,
    private val sign: Boolean
    ) {
    suspend fun invoke(collector: FlowCollector<*>) {
        // Failures are reported and swallowed; nothing is emitted.
        try {
            apiClient.request("POST", path, headers, params, sign)
        } catch (ex: Exception) {
            LogFacade.logError(ex)
        }
    }
}

/*
 * Sends a GET request only for its effect and discards the response.
 */
package o

import common.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector
import common.rethrowRequestCancelled

class RequestSendLambda(private val api: ApiClient, private val url: String, private val params: Map<String, Any?>, private val writeMode: Boolean) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            api.request(method = "GET", url = url, params = params, flag = writeMode)
        } catch (e: Exception) {
            e.rethrowRequestCancelled()
            // Exceptions that rethrowRequestCancelled does not rethrow are only logged, so the
            // enclosing flow still completes normally.
            ErrorLogger.logError(e)
        }
    }
}

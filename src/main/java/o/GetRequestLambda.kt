/*
 * Sends a GET request for its side effects only and discards the response.
 */
package o

import common.ErrorReporter
import common.rethrowRequestCancelled

class GetRequestLambda(private val client: ApiClient, private val path: String, private val params: Map<String, Any?>, private val flag: Boolean) {
    suspend operator fun invoke() {
        // Failures are reported and not rethrown.
        try {
            client.request("GET", path, null, params, flag)
        } catch (e: Exception) {
            // rethrowRequestCancelled runs before reporting, so any exception it rethrows skips
            // the reporter.
            e.rethrowRequestCancelled()
            ErrorReporter.report(e)
        }
    }
}

/*
 * Sends a POST through this ApiClient and discards the result; a failure goes to
 * rethrowRequestCancelled first, then is logged.
 */
package o

import common.rethrowRequestCancelled

private suspend inline fun ApiClient.PostRequestLambda(
    path: String,
    headers: Map<*, *>,
    query: Map<*, *>,
    signAndEncrypt: Boolean
) {
    try {
        request("POST", path, headers, query, signAndEncrypt)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        LogFacade.logError(e)
    }
}

package o

import common.rethrowRequestCancelled

// Sends a POST request; any failure is reported instead of thrown.
suspend inline fun PostRequestLambda(client: ApiClient, url: String, headers: Map<String, String>, params: Map<String, Any>,
                                     flag: Boolean) {
    try {
        client.request("POST", url, headers, params, flag)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        e.report()
    }
}

package o

import common.rethrowRequestCancelled

// Sends a POST request through the client and reports any failure
suspend fun PostRequestCall(client: ApiClient, url: String, params: Map<String, Any>, headers: Map<String, Any>, async: Boolean) {
    // The response is dropped, and a caught failure is not rethrown here.
    try {
        client.request("POST", url, params, headers, async)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        LogFacade.error(e)
    }
}

package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import common.rethrowRequestCancelled

// Runs the request for its side effects only; failures are logged and nothing is emitted
fun ApiClient.executeRequest(url: String, data: Map<*, *>, isPublic: Boolean) : Flow<Nothing> {
    return flow {
        try {
            request("GET", url, params = data, flag = isPublic)
        } catch (e: Exception) {
            e.rethrowRequestCancelled()
            // Logging replaces rethrowing, so collectors see normal completion even on failure.
            LogFacade.logError(e)
        }
    }
}

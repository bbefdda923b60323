package data

import o.ApiClient
import common.ErrorReporter
import common.rethrowRequestCancelled

suspend inline fun requestOrReport(desc: ApiClient, path: String, params: Map<*, *>, doReport: Boolean) {
    // The response is discarded, and any other Exception is reported and swallowed.
    try {
        desc.request("GET", path, params = params, flag = doReport)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        ErrorReporter.report(e)
    }
}

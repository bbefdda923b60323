package data

import o.ApiClient
import common.ErrorReporter

suspend inline fun requestOrReport(desc: ApiClient, path: String, params: Map<*, *>, doReport: Boolean) {
    // The response is discarded, and any Exception is reported and swallowed.
    try {
        desc.request("GET", path, params = params, flag = doReport)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}

package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import common.rethrowRequestCancelled

// Failures are reported instead of being thrown; the body argument keeps its default.
suspend fun fetchAndReport(desc: ApiClient, s: String, read: Map<String, Any?>, z: Boolean) {
    // The response is ignored, so callers cannot tell success from a reported failure.
    try {
        desc.request("GET", s, headers = read, flag = z)
    } catch (e: Exception) {
        e.rethrowRequestCancelled()
        ErrorReporter.report(e)
    }
}

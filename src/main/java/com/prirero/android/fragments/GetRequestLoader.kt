package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter

internal suspend fun ApiClient.getRequestLoader(url: String, headers: Map<String, Any?>, orgKey: Boolean) {
    try {
        request("GET", url, headers = headers, flag = orgKey)
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}

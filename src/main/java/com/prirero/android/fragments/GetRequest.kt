package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter

/**
 * Executes a single GET request; failures are logged instead of thrown.
 */
internal class GetRequest(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<*, *>?,
    private val enabled: Boolean
) {
    suspend fun execute() {
        try {
            api.request("GET", url, headers = params, flag = enabled)
        } catch (err: Exception) {
            // Exceptions are logged and dropped, so callers cannot tell failure from success.
            ErrorReporter.log(err)
        }
    }
}

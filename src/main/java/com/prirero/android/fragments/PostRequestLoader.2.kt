/*
 * Sends one POST request with the stored path, parameters and cache flag and ignores the response.
 */
package com.prirero.android.fragments

import o.ApiClient
import common.ErrorReporter
import common.rethrowRequestCancelled

internal class PostRequestLoader(
    private val api: ApiClient,
    private val path: String,
    private val userParams: Map<String, Any>,
    private val systemParams: Map<String, Any>?,
    private val cachePragma: Boolean
) {

    suspend fun load() {
        // Failures are reported, not rethrown.
        try {
            api.request("POST", path, userParams, systemParams, cachePragma)
        } catch (e: Exception) {
            // This runs before reporting so that, if it rethrows, the error is not reported.
            e.rethrowRequestCancelled()
            ErrorReporter.report(e)
        }
    }
}

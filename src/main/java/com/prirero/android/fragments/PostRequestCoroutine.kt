/*
 * Sends a POST request and discards its response; failures are reported instead of thrown to the
 * caller.
 */
package com.prirero.android.fragments

import common.ErrorReporter
import o.ApiClient
import common.rethrowRequestCancelled

internal class PostRequestCoroutine(
    private val api: ApiClient,
    private val path: String,
    private val headers: Map<*, *>,
    private val params: Map<*, *>,
    private val flag: Boolean
) {
    suspend fun execute() {
        try {
            api.request("POST", path, headers, params, flag)
        } catch (e: Exception) {
            // Runs before reporting so this helper can rethrow first; only exceptions that it lets
            // pass reach the reporter.
            e.rethrowRequestCancelled()
            ErrorReporter.report(e)
        }
    }

}

/*
 * Packs a POST request's URL, params, extras and cache flag into a callable object. Invoking it
 * runs the request through ApiClient.
 */
package com.prirero.android.bottombar

import o.ApiClient
import common.ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends a POST request and reports any failure instead of throwing.
 */
class PostRequestLambda(
    private val apiClient: ApiClient,
    private val url: String,
    private val params: Map<String, Any>,
    private val extras: Map<String, String>,
    private val skipCache: Boolean
) {
    suspend operator fun invoke() {
        try {
            // The response, if any, is discarded.
            apiClient.request(
                "POST",
                url,
                params,
                extras,
                skipCache
            )
        } catch (cancellation: CancellationException) {
            // This catch comes before Exception because CancellationException is a subclass of it.
            // Rethrowing it lets coroutine cancellation propagate instead of being reported.
            throw cancellation
        } catch (error: Exception) {
            ErrorReporter.report(error)
        }
    }
}

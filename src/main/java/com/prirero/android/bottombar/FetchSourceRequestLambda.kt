/*
 * Sends a GET request for its side effects only: the response is discarded, nothing is emitted,
 * and any Exception goes to ErrorReporter instead of propagating.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient
import common.ErrorReporter

/**
 * Fires a GET request; failures are reported instead of thrown.
 */
public class FetchSourceRequestLambda(
    private val api: ApiClient,
    private val path: String,
    private val headers: Map<String, String>,
    private val flag: Boolean
) {
    /**
     * The collector is never used.
     */
    public suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") collector: FlowCollector<Any?>) {
        try {
            api.request("GET", path, headers = headers, flag = flag)
        } catch (error: Exception) {
            // Only Exception subclasses are caught here, so Errors still propagate to the caller.
            ErrorReporter.report(error)
        }
    }
}

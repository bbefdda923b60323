/*
 * Sends a POST request through the API client only for its effect; the response is discarded and
 * the collector receives nothing.
 */
package com.prirero.android.models.ds

import o.ApiClient as iDataSource
import common.rethrowRequestCancelled
import kotlinx.coroutines.flow.FlowCollector

/**
 * Does a remote POST call and discards the response.
 * Has no return value.
 */
class PostRequestAction(
    private val ds: iDataSource,
    private val endpoint: String,
    private val bodyWithRequiredParams: Map<*, *>,
    private val additionalHeaders: Map<*, *>,
    private val cache: Boolean,
    ) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        try {
            ds.request("POST", endpoint, bodyWithRequiredParams, additionalHeaders, cache)
        } catch (e: Exception) {
            // Any exception goes to rethrowRequestCancelled, and whatever that call does not
            // rethrow is swallowed, so the call otherwise ends quietly.
            e.rethrowRequestCancelled()
        }
    }
}

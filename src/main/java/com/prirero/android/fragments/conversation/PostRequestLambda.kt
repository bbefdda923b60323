/*
 * Builds a flow-collector lambda that sends a POST through the client and reports any exception
 * instead of rethrowing it. It never emits, so collectors receive no values.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector
import o.ApiClient
import common.ErrorReporter

val postRequest: suspend FlowCollector<Any?>.(ApiClient, String, Map<String, Any?>, Map<String, Any?>, Boolean) -> Unit
        get() = { client: ApiClient, url: String, data: Map<String, Any?>, headers: Map<String, Any?>, retry: Boolean ->
            try {
                // The response string is discarded.
                client.request("POST", url, data, headers, retry)
            } catch (apiClientException: Exception) {
                ErrorReporter.reportError(apiClientException)
            }
        }

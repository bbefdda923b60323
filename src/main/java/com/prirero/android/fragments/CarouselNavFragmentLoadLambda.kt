/*
 * Sends one POST request with the stored URL, headers, params and form flag as a flow body; any
 * exception is reported and swallowed unless rethrowRequestCancelled throws first.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorReporter
import o.ApiClient
import common.rethrowRequestCancelled

class CarouselNavFragmentLoadLambda(
    private val client: ApiClient,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val params: Map<String, Any?>,
    private val formData: Boolean
) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        try {
            client.request("POST", url, headers, params, formData)
        } catch (e: Exception) {
            e.rethrowRequestCancelled()
            ErrorReporter.report(e)
        }
    }
}

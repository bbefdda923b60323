package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector

import support.ErrorHandler
import support.HttpClient

class CarouselNavFragmentLoadLambda(
    private val client: HttpClient,
    private val url: String,
    private val headers: Map<String, Any?>,
    private val params: Map<String, Any?>,
    private val formData: Boolean
) : suspend (FlowCollector<String>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>) {
        try {
            client.post("POST", url, headers, params, formData)
        } catch (e: Exception) {
            ErrorHandler.report(e)
        }
    }
}

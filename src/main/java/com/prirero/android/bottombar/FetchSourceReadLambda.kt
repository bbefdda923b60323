/*
 * Sends a GET request to path through the ApiClient, converts the returned object to a
 * List<BottomNavItem> and emits it once to the collector.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

/**
 * Fetches the source with a GET request, converts the response and emits it.
 */
public class FetchSourceReadLambda(
    private val api: ApiClient,
    private val path: String,
    private val headers: Map<String, String>,
    private val flag: Boolean,
    private val reference: TypeReference<List<BottomNavItem>>
) {
    /**
     * The request finishes before the conversion starts. Any exception from the request or the
     * conversion propagates to the caller, and then the collector receives nothing.
     */
    public suspend operator fun invoke(collector: FlowCollector<Any?>) =
        api.request("GET", path, headers = headers, flag = flag)
            .let {
                ApiClient.objectMapper()
                    .convertValue(it, reference)
            }
            .let { collector.emit(it) }
}

/*
 * Emits the non-null body of each response to the wrapped collector; null responses and null
 * bodies are passed over silently.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ApiResponse

class ResponseBodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {
    override suspend fun emit(response: ApiResponse?) {
        response?.body?.let { body ->
            collector.emit(body)
        }
    }
}

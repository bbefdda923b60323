/*
 * Unwraps each incoming ApiResponse into its body string and passes it to the wrapped String
 * collector.
 */
package com.prirero.android.models.ds

import common.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/** collects the Payload from the ApiResponse */
internal class ApiResponseStringCollector(private val collector: FlowCollector<String>) : FlowCollector<ApiResponse?> {
    override suspend fun emit(value: ApiResponse?) {
        val value = value?.body
        // Null responses and null bodies are skipped, not emitted.
        if (value != null) collector.emit(value)
    }
}

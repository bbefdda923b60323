/*
 * Forwards the body of each response downstream; null responses and responses with a null body
 * emit nothing.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import common.ApiResponse

class BodyCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ApiResponse?> {
    override suspend fun emit(response: ApiResponse?) {
        response?.body?.let { data -> collector.emit(data) }
    }
}

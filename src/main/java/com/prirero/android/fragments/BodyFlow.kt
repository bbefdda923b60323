/*
 * Wraps a flow of possibly null responses so collectors receive only non-null body strings,
 * through BodyCollector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import common.ApiResponse

class BodyFlow(
    private val flow: Flow<ApiResponse?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BodyCollector(collector))
    }
}

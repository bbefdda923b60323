/*
 * Lazily turns a flow of JSON strings into a flow of BottomNavItem lists. The source is collected
 * only when this flow is collected, and FetchSourceDecodingCollector parses each value.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchSourceDecodingFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<BottomNavItem>>
) : Flow<List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) =
        source.collect(FetchSourceDecodingCollector(collector, reference))
}

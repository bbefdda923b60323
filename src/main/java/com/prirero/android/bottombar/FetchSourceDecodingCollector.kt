/*
 * Parses each JSON string it receives into a List<BottomNavItem> using the given reference, then
 * forwards the list downstream, one emission for each input string.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

internal class FetchSourceDecodingCollector(
    private val collector: FlowCollector<List<BottomNavItem>>,
    private val reference: TypeReference<List<BottomNavItem>>
) : FlowCollector<String> {
    /**
     * A parse error from readValue propagates out of emit and ends the collection. Nothing is
     * forwarded for that string.
     */
    override suspend fun emit(value: String) =
        ApiClient.objectMapper().readValue(value, reference).let { collector.emit(it) }
}

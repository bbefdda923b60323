/*
 * Exposes a flow of JSON strings as a flow of map lists, so each collection runs the source
 * through a JsonReadingCollector that parses every string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapListFlowAlt(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(JsonReadingCollector(collector, reference))
    }
}

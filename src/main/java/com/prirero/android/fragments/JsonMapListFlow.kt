/*
 * Turns a flow of JSON strings into a flow of map lists by collecting the source through a
 * JsonDecodingCollector that decodes each string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class JsonMapListFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<*>
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(JsonDecodingCollector(collector, reference))
    }
}

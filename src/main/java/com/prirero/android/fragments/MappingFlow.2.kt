/*
 * Parses each JSON string from source into a list of maps by collecting source through
 * MappingCollector, so parsing runs per collection and per emitted string.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val source: Flow<String>,
    private val ref: TypeReference<List<Map<String, Any?>>>
) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        source.collect(MappingCollector<String>(collector, ref))
    }
}

/*
 * Turns a flow of JSON strings into a flow of parsed lists of maps. ConvertingCollector parses
 * each element as the flow is collected.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingFlow(private val source: Flow<*>, private val reference: TypeReference<List<Map<String, Any?>?>>): Flow<List<Map<String, Any?>?>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>?>>) {
        return source.collect(ConvertingCollector(collector, reference))
    }
}

/*
 * Presents a String flow as a flow of lists of maps by collecting it through a TypedCollector that
 * parses each element with the given reference.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedFlow(private val flow: Flow<String>, private val reference: TypeReference<*>?) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        flow.collect(TypedCollector<List<Map<String, Any>>>(collector, reference))
    }
}

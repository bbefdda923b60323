/*
 * Wraps a flow of JSON strings so that each string is parsed into a list of maps when collected,
 * with the parsing done by ObjectMapFlowCollector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObjectMapFlow(
    private val source: Flow<String>,
    private val reference: TypeReference<List<Map<String, Any>>>
) : Flow<List<Map<String, Any>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        return source.collect(
            ObjectMapFlowCollector(
                collector,
                reference
            )
        )
    }
}

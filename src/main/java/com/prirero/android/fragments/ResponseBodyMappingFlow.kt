/*
 * Turns an upstream flow of string bodies into parsed values by wrapping the downstream collector
 * in ResponseBodyMappingCollector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unchecked_Cast")
internal class ResponseBodyMappingFlow(
    private val flow: Flow<Any?>,
    private val reference: TypeReference<*>
) : Flow<List<BlockInfo<*, *>>> {
    override suspend fun collect(collector: FlowCollector<List<BlockInfo<*, *>>>) {
        // The unchecked cast means reference, not the declared List type, decides what each
        // emitted value really is.
        flow.collect(
            ResponseBodyMappingCollector(
                collector as FlowCollector<Any?>,
                reference
            )
        )
    }
}

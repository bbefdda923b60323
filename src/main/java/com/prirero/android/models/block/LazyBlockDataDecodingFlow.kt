package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow of JSON texts decoded to the type of [typeRef]. */
internal class LazyBlockDataDecodingFlow(
    private val source: Flow<Any?>,
    private val typeRef: TypeReference<*>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(LazyBlockDataDecoder<Any?>(collector, typeRef))
    }
}

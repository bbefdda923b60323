/*
 * Wraps a string flow so collectors receive values decoded into the given type.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypedFlow<T>(
    private val source: Flow<String>,
    private val type: TypeReference<T>) : Flow<T> {
    /**
     * Decoding happens per element, during collection.
     */
    override suspend fun collect(collector: FlowCollector<T>) = source.collect(TypedDecoder(collector, type))
}

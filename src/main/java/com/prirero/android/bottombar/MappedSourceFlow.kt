/*
 * Exposes a flow of cached responses as a flow of their JSON strings by wrapping each collector in
 * MappedCollector.
 */
package com.prirero.android.bottombar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class MappedSourceFlow(private val flow: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = flow.collect(MappedCollector(collector))
}

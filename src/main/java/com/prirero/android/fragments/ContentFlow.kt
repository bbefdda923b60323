package com.prirero.android.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

/**
 * Exposes only the non-null content strings of the cached responses.
 */
class ContentFlow(private val read: Flow<CachedResponse?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        read.collect(ContentCollector(collector))
    }
}

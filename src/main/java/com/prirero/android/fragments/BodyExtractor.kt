/*
 * Unwraps cached responses into their bodies for a string collector.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class BodyExtractor(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        // Null responses and null bodies are skipped silently.
        value?.body?.let { collector.emit(it) }
    }
}

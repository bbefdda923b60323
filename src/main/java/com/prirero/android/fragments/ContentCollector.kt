/*
 * Passes only the bodies of non-null responses downstream; null responses and null bodies are
 * silently dropped.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

class ContentCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedResponse?> {
    override suspend fun emit(value: CachedResponse?) {
        value?.body?.let { collector.emit(it) }
    }
}

/*
 * Unwraps cached responses into their body strings and skips null responses and null bodies, so
 * downstream sees only text.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import o.CachedResponse

internal class ResponseBodyCollector(
        private val collector: FlowCollector<String>
): FlowCollector<CachedResponse?> {

    suspend override fun emit(value: CachedResponse?) {
        val json = value?.body
        json?.let { collector.emit(it) }
    }
}

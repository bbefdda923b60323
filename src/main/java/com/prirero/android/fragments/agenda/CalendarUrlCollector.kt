package com.prirero.android.fragments.agenda

import o.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the body of cached responses that have one.
class CalendarUrlCollector(
        private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as CachedResponse?)?.body?.let { collector.emit(it) }
    }
}

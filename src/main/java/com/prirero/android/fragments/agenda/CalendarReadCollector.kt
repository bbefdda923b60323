package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON string and passes the result on to the downstream collector.
class CalendarReadCollector<T : Any?>(
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must send only non-null Strings; anything else fails the cast and throws before
        // anything is emitted.
        collector.emit(ApiClient.objectMapper().readValue<T>(value as String, typeRef))
    }
}

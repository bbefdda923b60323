package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector

// Parses each JSON body and passes the result on to the downstream collector.
class CalendarBodyCollector<T : Any?>(
        private val collector: FlowCollector<T>,
        private val typeRef: TypeReference<T>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value must be a non-null JSON String; a wrong type or a parse failure throws out of
        // emit.
        collector.emit(ApiClient.objectMapper().readValue<T>(value as String, typeRef))
    }
}

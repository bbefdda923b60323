package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class LoadFiltersEmitter<T>(private val collector: FlowCollector<T>, private val typeRef: TypeReference<T>) : FlowCollector<Any> {

    // Parses the raw JSON string and forwards the typed value downstream.
    override suspend fun emit(value: Any) {
        val str = value as String
        val readValue = ApiClient.objectMapper().readValue(str, typeRef)
        collector.emit(readValue)
    }
}

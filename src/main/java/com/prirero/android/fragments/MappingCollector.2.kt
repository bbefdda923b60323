/*
 * Adapts a collector of parsed lists: each value is cast to String, read by the shared HttpClient
 * mapper with ref, and forwarded; a non-String value fails the cast.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.FlowCollector

import support.HttpClient

class MappingCollector<T>(
    private val collector: FlowCollector<List<Map<String, Any?>>>,
    private val ref: TypeReference<List<Map<String, Any?>>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(HttpClient.mapper().readValue(value as String, ref))
    }
}

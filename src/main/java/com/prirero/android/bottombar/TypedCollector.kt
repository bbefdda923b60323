/*
 * Parses each incoming JSON string into a bottom nav item list with ApiClient's shared object
 * mapper and forwards it; Jackson parse errors propagate out of emit.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient

class TypedCollector<T>(private val downstream: FlowCollector<List<BottomNavItem>>, private val reference: TypeReference<List<BottomNavItem>>) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(ApiClient.objectMapper().readValue(value as String, reference))
}

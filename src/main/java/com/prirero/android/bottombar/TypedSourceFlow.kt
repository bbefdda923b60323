/*
 * Turns a flow of JSON strings into a flow of parsed bottom nav item lists.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypedSourceFlow(private val source: Flow<String>, private val reference: TypeReference<List<BottomNavItem>>) : Flow<List<BottomNavItem>> {
    /**
     * Each collect wraps the collector anew, so each string is parsed as it is emitted during
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) = source.collect(TypedCollector(collector, reference))
}

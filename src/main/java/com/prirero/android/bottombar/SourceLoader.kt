package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

import o.ApiClient

class SourceLoader(private val apiClient: ApiClient, private val query: String) {
    suspend fun load(collector: FlowCollector<List<BottomNavItem>?>) {
        // Falls back to an empty id while no event has been set yet
        val user = try {
            apiClient.event.appEIDPID
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
        val typeReferenceBottomNavItem = object : TypeReference<List<BottomNavItem>>() { }
        // Consecutive duplicate responses are dropped before they are parsed.
        val cached = apiClient.database
            .prireRoDao()
            .observeResponses(query, 0, user)
            .distinctUntilChanged()

        // Mapping and parsing run on apiClient.dispatcher, not in the caller's context.
        val data = TypedSourceFlow(MappedSourceFlow(cached), typeReferenceBottomNavItem)
            .flowOn(apiClient.dispatcher)

        // Only the first parsed list is emitted, or null if the cached flow completes empty.
        return collector.emit(data.firstOrNull())
    }
}

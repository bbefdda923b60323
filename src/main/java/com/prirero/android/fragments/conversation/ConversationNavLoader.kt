/*
 * Looks up stored responses by key, params hash and the event's cache key. It decodes the first
 * one that has a body into a list of maps on apiClient's dispatcher and emits it once.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

class ConversationNavLoader(
    private val apiClient: ApiClient,
    private val key: String,
    private val params: Map<String, Any>
) {
    suspend fun load(collector: FlowCollector<List<Map<String, Any>>?>) {
        val pHash = params.hashCode()
        val cacheKey = apiClient.event?.appEIDPID ?: ""
        val responseFlow = apiClient.database.prireRoDao().observeResponses(key, pHash, cacheKey)
            .distinctUntilChanged()
        val reference = object : TypeReference<List<Map<String, Any>>>() {}
        val mapFlow = ObjectMapFlow(RemoteActionFlow(responseFlow), reference)
            .flowOn(apiClient.dispatcher)
        // Suspends until a response with a body arrives; null is emitted only if the database flow
        // completes first.
        val first = mapFlow.firstOrNull()
        collector.emit(first)
    }
}

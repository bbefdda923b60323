package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

internal class CachedEventLoader(
    private val api: ApiClient,
    private val url: String,
    private val params: Map<*, *>) {
    /**
     * Reading and decoding run on api.dispatcher. Only the first value is emitted, or null if the
     * cache flow completes empty.
     */
    suspend fun emitFirst(collector: FlowCollector<List<Map<String, Any>>?>) = collector.emit(
        TypedFlow(
            BodyFlow(
                api.database.prireRoDao().observeResponses(url, params.hashCode(), api.event?.appEIDPID ?: "").distinctUntilChanged()
            ),
            MapListTypeReference()
        ).flowOn(api.dispatcher).firstOrNull()
    )
}

package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal class ListNavLoadLambda(private val api: ApiClient, private val url: String, private val headers: Map<String, String?>) {
    // Reads the cached entry for this request, parses its body and emits the first result.
    suspend fun emitFirst(collector: FlowCollector<Any?>) {
        // Any change to a header value changes this hash passed to the reader.
        val hash = headers.hashCode()
        val eid = api.event?.appEIDPID ?: ""
        val reference = object : TypeReference<List<Map<String, Any?>?>>() {}
        // Upstream runs on api.dispatcher; null is emitted when no cached entry yields a body.
        collector.emit(
            BodyFlow(api.database.prireRoDao().observeResponses(url, hash, eid).distinctUntilChanged())
                .let { ConvertingFlow(it, reference) }
                .flowOn(api.dispatcher)
                .firstOrNull()
        )
    }
}

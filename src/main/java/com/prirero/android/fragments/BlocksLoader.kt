/*
 * Reads one block list for a URL and parameter set from locally stored responses and emits it, or
 * null. Repeated equal responses are skipped, bodies are extracted by ResponseBodyFlow and parsed
 * by BlockMappingFlow.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

internal suspend fun ApiClient.blocksLoader(collector: FlowCollector<List<BlockInfo<*, *>>?>, url: String, params: Map<String, Any?>) {
    // The params hash is the lookup key; an empty map hashes to 0, the key listLoader always uses.
    val orgKey: Int = params.hashCode()
    // event is lateinit; an event that was never set yields an empty id
    val initializedEvent: PrireRoEvent? = try {
        event
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    val appEidpid: String = if (initializedEvent != null) {
        initializedEvent.appEIDPID
    } else {
        ""
    }
    val listRef: TypeReference<List<BlockInfo<*, *>>> = BlockListType()
    val flow = database.prireRoDao().observeResponses(url, orgKey, appEidpid).distinctUntilChanged()
    // flowOn moves the DAO query, body extraction and parsing onto the client's dispatcher; the
    // final emit stays in the caller's context.
    val blocksFlow = BlockMappingFlow(ResponseBodyFlow(flow), listRef)
        .flowOn(dispatcher)
    // firstOrNull stops after the first parsed list, or yields null if upstream completes before
    // any non-null body arrives.
    collector.emit(blocksFlow.firstOrNull())
}

/*
 * Reads one block list for a URL from locally stored responses and emits it, or null. Consecutive
 * equal responses are skipped, bodies are pulled out by BodyFlow and parsed by ListMappingFlow.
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

internal suspend fun ApiClient.listLoader(collector: FlowCollector<List<BlockInfo<*, *>>?>, url: String) {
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
    val listRef: TypeReference<List<BlockInfo<*, *>>> = ListBlockListType()
    // The key is fixed at 0, which matches blocksLoader when its params map is empty.
    val flow = database.prireRoDao().observeResponses(url, 0, appEidpid).distinctUntilChanged()
    // flowOn runs the query, body extraction and parsing on the client's dispatcher, leaving the
    // final emit in the caller's context.
    val blocksFlow = ListMappingFlow(BodyFlow(flow), listRef)
        .flowOn(dispatcher)
    // Only the first parsed list is taken; null is emitted if upstream completes without a body.
    collector.emit(blocksFlow.firstOrNull())
}

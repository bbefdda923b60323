/*
 * Emits the first parsed list of maps from cached responses keyed by path, header-map hash and
 * event id, or null when none arrives.
 */
package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

suspend fun FlowCollector<Any?>.loadFirstEvent(desc: ApiClient, s: String, read: Map<String, Any?>) {
    val itemRepository = desc.database.prireRoDao()
    val listTypeReference = MapListTypeReference()
    val eventId = desc.event?.appEIDPID ?: ""
    // Repeated equal responses collapse before parsing, and parsing runs on the client's
    // dispatcher.
    val read1 = itemRepository.observeResponses(s, read.hashCode(), eventId).distinctUntilChanged()
    val read2 = ReadValueFlow(ContentFlow(read1), listTypeReference).flowOn(desc.dispatcher)
    emit(read2.firstOrNull())
}

package com.prirero.android.fragments

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.DataLoader

suspend fun FlowCollector<Any?>.loadFirstEvent(desc: DataLoader, s: String, read: Map<String, Any?>) {
    val itemRepository = desc.store.mediaItems()
    val listTypeReference = MapListTypeReference()
    val eventId = desc.event?.appEIDPID ?: ""
    // Equal read maps hash alike, so they look up the same cached entry.
    val read1 = itemRepository.read(s, read.hashCode(), eventId).distinctUntilChanged()
    val read2 = ReadValueFlow(ContentFlow(read1), listTypeReference).flowOn(desc.context)
    // Emits null if the flow completes without any content.
    val o = read2.firstOrNull()
    emit(o)
}

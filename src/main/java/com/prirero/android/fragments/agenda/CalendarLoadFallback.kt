package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import shared.AgendaRepository

/**
 * Catch handler for a failed load: emits the first value stored for the endpoint, or null.
 */
class CalendarLoadFallback(
    private val repository: AgendaRepository,
    private val endpoint: String,
) : suspend (FlowCollector<CalendarInfo?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<CalendarInfo?>,
        throwable: Throwable,
    ) {
        // Without an event the key uses an empty identifier, which matches the key the cached GET
        // path reads with, params hash 0, so that stored copy is found.
        val eventIdentifier = repository.event?.appEIDPID ?: ""
        val calendarRef = object : TypeReference<CalendarInfo>() {}
        // Only the first stored item is taken. An empty store emits null, and the original
        // throwable is dropped.
        val stored = repository.remote.item().read(endpoint, 0, eventIdentifier)
            .distinctUntilChanged()
            .map { it }
            .map { AgendaRepository.mapper().readValue(it, calendarRef) }
            .flowOn(repository.dispatcher)
            .firstOrNull()
        collector.emit(stored)
    }
}

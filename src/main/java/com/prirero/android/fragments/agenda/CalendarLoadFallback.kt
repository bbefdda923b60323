/*
 * Supplies a catch handler that replaces a failed calendar load with a stored response, read under
 * the same endpoint, zero params hash and event-identifier key used by the cached GET path.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import com.prirero.android.fragments.BodyFlow
import common.SourceRepository
import o.ApiClient

/**
 * Catch handler for a failed load: emits the first value stored for the endpoint, or null.
 */
class CalendarLoadFallback(
    private val repository: SourceRepository,
    private val endpoint: String,
) : suspend (FlowCollector<CalendarInfo?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<CalendarInfo?>,
        throwable: Throwable,
    ) {
        // hasEvent is checked first so event() is only called when an event exists; otherwise an
        // empty identifier is used.
        val eventIdentifier = if (repository.hasEvent()) repository.event().appEIDPID else ""
        val calendarRef = object : TypeReference<CalendarInfo>() {}
        // firstOrNull takes one parsed body and stops observing; if nothing is stored the flow
        // yields no value and null is emitted, which the loader's observer ignores.
        val stored = BodyFlow(repository.client.database.prireRoDao().observeResponses(endpoint, 0, eventIdentifier))
            .distinctUntilChanged()
            .map { ApiClient.objectMapper().readValue(it, calendarRef) }
            .flowOn(repository.client.dispatcher)
            .firstOrNull()
        collector.emit(stored)
    }
}

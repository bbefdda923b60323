/*
 * Turns each list of event rows into an EventsData with no categories, dropping any row whose
 * appEIDPID equals the active event's appEIDPID. The active event is loaded inside a database
 * transaction. An empty list becomes null, and each result goes to the downstream collector.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import o.EventsData
import androidx.room.withTransaction
import kotlinx.coroutines.flow.FlowCollector

internal class EventFilterCollector<in T : Any?>(
    private val collector: FlowCollector<EventsData?>,
    private val model: EventListViewModel,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val activeEvent = model.repository.database.withTransaction {
            model.repository.loadActiveEvent()
        }
        // With no active event this is null, so no row is dropped, because a row without an event
        // is compared as an empty string.
        val selectedEIDPID = activeEvent?.appEIDPID
        val result = (value as List<EventRowInfo>).takeIf { it.isNotEmpty() }?.let {
            EventsData(
                it.filter { row -> (row.event?.appEIDPID ?: "") != selectedEIDPID },
                emptyList(),
            )
        }

        collector.emit(result)
    }
}

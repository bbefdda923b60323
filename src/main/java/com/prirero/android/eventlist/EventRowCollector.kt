/*
 * Maps each emitted list of PrireRoEvent to row info through EventListAdapter.fromEvent, keeping
 * order and size, and passes the mapped list downstream. An element of another type makes the cast
 * throw.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventRowInfo
import o.EventListAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class EventRowCollector<in T : Any?>(private val collector: FlowCollector<List<EventRowInfo>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val events = value as List<*>
        val rowEvents = events.map { event ->
            event as PrireRoEvent
            EventListAdapter.fromEvent(event)
        }

        collector.emit(rowEvents)
    }
}

/*
 * Adapts a flow of untyped lists into a flow of row lists by collecting the upstream through an
 * EventRowCollector wrapping the downstream collector.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventRowFlow(
    private val flow: Flow<List<*>>,
) : Flow<List<EventRowInfo>> {
    override suspend fun collect(collector: FlowCollector<List<EventRowInfo>>) {
        flow.collect(EventRowCollector(collector))
    }
}

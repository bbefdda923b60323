package com.prirero.android.eventlist

import core.EventRows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationFlow(
    private val flow: Flow<List<*>>,
    private val model: EventListViewModel,
) : Flow<EventRows?> {
    override suspend fun collect(collector: FlowCollector<EventRows?>) {
        flow.collect(InvitationCollector(collector, model))
    }
}

/*
 * Adapts a flow of account lists by collecting it through an InvitationCollector bound to the view
 * model, yielding invitation EventsData or null.
 */
package com.prirero.android.eventlist

import o.EventsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationFlow(
    private val flow: Flow<List<*>>,
    private val model: EventListViewModel,
) : Flow<EventsData?> {
    override suspend fun collect(collector: FlowCollector<EventsData?>) {
        flow.collect(InvitationCollector(collector, model))
    }
}

/*
 * A flow of calendars that are decoded from a source flow of JSON texts with the given type
 * reference.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.agenda.CalendarInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Parses each JSON text of [source] into the agenda's calendar. */
class CalendarDecodeFlow(
    private val source: Flow<String>,
    private val typeRef: TypeReference<CalendarInfo>,
) : Flow<CalendarInfo> {
    override suspend fun collect(collector: FlowCollector<CalendarInfo>) {
        // Each collection collects the source again, with the downstream collector wrapped in a
        // CalendarDecoder.
        source.collect(CalendarDecoder(collector, typeRef))
    }
}

/*
 * Merges the event-row half and the invitation-row half of the list screen into one EventsData,
 * with event rows and categories first and invitation ones after.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventsData

internal object EventRowsCombiner {

    fun combine(
        eventRows: EventsData?,
        invitationRows: EventsData?,
    ): EventsData? {
        // Null only when both inputs are null. If just one is null, that side adds nothing, so 3
        // event rows with null invitations give 3 rows.
        if (invitationRows == null && eventRows == null) return null

        val rows = arrayListOf<EventRowInfo>()
        val categories = arrayListOf<InvitationResponse.Category>()

        rows.addAll(eventRows?.eventsRowInfo ?: emptyList())
        categories.addAll(eventRows?.categories ?: emptyList())

        rows.addAll(invitationRows?.eventsRowInfo ?: emptyList())
        categories.addAll(invitationRows?.categories ?: emptyList())

        return EventsData(
            rows,
            categories,
        )
    }
}

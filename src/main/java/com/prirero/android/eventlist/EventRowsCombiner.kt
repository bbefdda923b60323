package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import core.EventRows

internal object EventRowsCombiner {

    fun combine(
        eventRows: EventRows?,
        invitationRows: EventRows?,
    ): EventRows? {
        if (invitationRows == null && eventRows == null) return null

        val rows = arrayListOf<EventRowInfo>()
        val categories = arrayListOf<InvitationResponse.Category>()

        rows.addAll(eventRows?.rows ?: emptyList())
        categories.addAll(eventRows?.categories ?: emptyList())

        rows.addAll(invitationRows?.rows ?: emptyList())
        categories.addAll(invitationRows?.categories ?: emptyList())

        return EventRows(
            rows,
            categories,
        )
    }
}

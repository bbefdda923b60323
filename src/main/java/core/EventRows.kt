package core

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** The event list's rows (events and invitations) with the categories that group them. */
data class EventRows(
    val rows: List<EventRowInfo>,
    val categories: List<InvitationResponse.Category>,
)

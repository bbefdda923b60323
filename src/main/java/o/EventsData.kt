/*
 * Bundles event rows and invitation categories, and each list is empty when it is not given.
 */
package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

data class EventsData(
    val eventsRowInfo: List<EventRowInfo> = mutableListOf(),
    val categories: List<InvitationResponse.Category> = mutableListOf()
)

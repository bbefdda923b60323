/*
 * Pairs an event list action type with an optional argument of any type.
 */
package app

import com.prirero.android.eventlist.data.EventListActionType

data class EventListAction(val type: EventListActionType, val arg: Any?)

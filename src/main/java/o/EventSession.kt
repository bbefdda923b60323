package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The event the app has open, one for the whole app: kept when an event is opened or saved, and
 * read by the screens, the event lock and the notifications.
 */
class EventSession private constructor() {

    /** The open event, or null while none is open. */
    @Volatile
    var currentEvent: PrireRoEvent? = null
        private set

    /** The open event; reading it while none is open throws, as an unset lateinit property does. */
    val event: PrireRoEvent
        get() = currentEvent ?: throw UninitializedPropertyAccessException("No event is open")

    fun hasEvent(): Boolean = currentEvent != null

    fun loadCurrentEvent(): PrireRoEvent? = currentEvent

    /** Keeps [event] as the open event. */
    fun saveEvent(event: PrireRoEvent) {
        currentEvent = event
    }

    /** Closes the open event (it was removed). */
    fun clear() {
        currentEvent = null
    }

    companion object {
        private val instance = EventSession()

        @JvmStatic
        fun current(): EventSession = instance

        @JvmStatic
        fun getInstance(): EventSession = instance
    }
}

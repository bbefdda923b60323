package app

import com.prirero.android.utils.ObjectMapperFactory
import o.AppLogger
import o.EventForwarder

/**
 * Hands each event that [EventTracker] dispatches to the [EventForwarder], which posts PrireRo
 * events to the open event's analytics endpoint, and writes its JSON to the app's log.
 */
class EventDispatcher {
    private val forwarder = EventForwarder()

    fun dispatch(event: BaseEvent) {
        val json = try {
            ObjectMapperFactory.getObjectMapper().writeValueAsString(event)
        } catch (e: Exception) {
            event.name
        }
        AppLogger.log(TAG, json)
        forwarder.handle(event)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}

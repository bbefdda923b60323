package app

import com.prirero.android.utils.ObjectMapperFactory
import o.AnalyticsEvent
import o.AppLogger

/**
 * Stand-in for the analytics intake: this build has none, so each event that [EventTracker]
 * dispatches goes to the app's log as the JSON it would post.
 */
class EventDispatcher {

    fun dispatch(event: AnalyticsEvent) {
        val json = try {
            ObjectMapperFactory.getObjectMapper().writeValueAsString(event)
        } catch (e: Exception) {
            event.name
        }
        AppLogger.log(TAG, json)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}

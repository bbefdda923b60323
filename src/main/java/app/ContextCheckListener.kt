package app

import android.content.Context

/**
 * [EventTracker]'s listener for the events other than the app's own kind: once tracking has a
 * context, it hands them to the analytics stand-in ([EventDispatcher]).
 */
class ContextCheckListener : AnalyticsListener {
    private var context: Context? = null
    private val dispatcher = EventDispatcher()

    override fun onContextReady(context: Context): Boolean {
        this.context = context.applicationContext
        return this.context != null
    }

    override fun isFinished(): Boolean = context != null

    override fun onEvent(event: BaseEvent?) {
        if (context != null && event != null) dispatcher.dispatch(event)
    }
}

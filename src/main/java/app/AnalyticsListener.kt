package app

import android.content.Context

/** Hears of the events that [EventTracker] dispatches, once a context lets it start. */
interface AnalyticsListener {
    /** Whether tracking may go on with [context]. */
    fun onContextReady(context: Context): Boolean

    fun isFinished(): Boolean

    fun onEvent(event: BaseEvent?)
}

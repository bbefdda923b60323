package app

import android.content.Context
import o.AnalyticsEvent

/** [EventTracker]'s own listener: tracking may start once the context has an application context. */
class ContextCheckListener : AnalyticsListener {
    private var context: Context? = null

    override fun onContextReady(context: Context): Boolean {
        this.context = context.applicationContext
        return this.context != null
    }

    override fun isFinished(): Boolean = context != null

    override fun onEvent(event: AnalyticsEvent?) {
    }
}

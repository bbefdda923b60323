/*
 * Routes analytics events from callers to a dispatcher and to registered listeners, through one
 * shared instance. start must run with a context before listeners take part, and allListenersDone
 * empties the listener list afterwards. track checks validity and the do-not-track flag before
 * dispatching. record pairs calls made with events of equal hash code: the first call starts a
 * timer and the second dispatches the event with its duration.
 */
package app

import android.content.Context
import android.util.SparseArray
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import o.AppLogger
import o.EventSession

class EventTracker private constructor() {

    companion object {
        @JvmStatic
        val instance = EventTracker()

        @JvmStatic
        fun isValid(event: BaseEvent?): Boolean {
            if (event == null) {
                AppLogger.warn("AnalyticEvent is NULL")
                return false
            }

            if (event.eventName.isEmpty()) {
                AppLogger.warn("AnalyticEvent Name is empty")
                return false
            }
            return true
        }

        @JvmStatic
        fun isDoNotTrack(): Boolean {
            // The flag comes from the current event session's event; with no current event,
            // tracking is allowed.
            EventSession.current().currentEvent?.let {
                return it.user.doNotTrack
            }
            return false
        }
    }

    private var allowed: Boolean = false

    val pendingEvents = SparseArray<TrackedEvent>()
    var pendingEvent: BaseEvent? = null

    var name: String? = null
    var category: String? = null

    private val listeners: MutableList<AnalyticsListener> = mutableListOf()
    private val contextListener: ContextCheckListener = ContextCheckListener()

    private val dispatcher = EventDispatcher()

    fun start(context: Context?) : Boolean {

        // A null context returns false and leaves listeners and the allowed flag unchanged.
        context?.let {
            allowed = true
            if (!listeners.contains(contextListener)) listeners.add(contextListener)
            listeners.forEach {
                // Because of &&, once one listener returns false, the later listeners'
                // onContextReady is not called.
                allowed = allowed && it.onContextReady(context)
            }

            return allowed
        }

        return false
    }

    fun allListenersDone(): Boolean {
        var done = true
        listeners.forEach {
            done = done && it.isFinished()
        }
        // The list is cleared even when a listener is unfinished; the next start adds the context
        // listener again.
        listeners.clear()
        return done
    }

    fun track(event: BaseEvent?): Boolean {

        if (!isValid(event) || isDoNotTrack()) return false
        dispatch(event)

        return true
    }

    fun record(signature: BaseEvent) {

        // The hash code acts as the key. A second record with an equal event ends the timing
        // instead of starting a new one.
        val identifier = signature.hashCode()
        if (pendingEvents.indexOfKey(identifier) < 0) {

            // A still-open pendingEvent is closed with its elapsed time before the new timing
            // starts. A duration of 0 after the division by 1000 drops it without a dispatch.
            pendingEvent?.let {
                val duration: Long = EventTimer.elapsed(it.hashCode().toString()) / 1000
                if (it.properties != null && duration != 0L) {
                    (it.properties as DurationPayload).duration = duration
                    dispatch(it)
                }
                pendingEvent = null
            }

            pendingEvents.put(identifier, signature)
            EventTimer.start(identifier.toString())
        } else {

            // This path calls dispatch directly, so it skips the validity and do-not-track checks
            // in track.
            val event = pendingEvents[identifier] as BaseEvent
            pendingEvents.delete(identifier)

            val duration: Long = EventTimer.elapsed(event.hashCode().toString()) / 1000
            if (event.properties != null && duration != 0L) {
                (event.properties as DurationPayload).duration = duration
                dispatch(event)
            }

        }

    }

    fun dispatch(event: BaseEvent?) {

        // PrireRo events go only to the dispatcher and skip the listeners; NarrowedEvent goes to
        // both, wrapped.
        if (event is PrireRoAnalyticsEvent) {
            dispatcher.dispatch(event)
            return
        }

        if (event is NarrowedEvent) {
            val wrapped = WrappedEvent(event.inner)
            dispatcher.dispatch(wrapped)
        }

        // for "non-Prirero" specific events, we perform a dispatch to each listener
        listeners.forEach {
            it.onEvent(event)
        }
    }

}

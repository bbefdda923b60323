/*
 * Starts gesture tracking on an activity's window when it resumes and stops it when it pauses,
 * each after the superclass callback has run, so tracking follows the activity's foreground
 * period.
 */
package o

import android.app.Activity
import com.datadog.android.rum.internal.instrumentation.gestures.GestureTracking

internal class ActivityWindowDelegate(
    private val delegate: GestureTracking
) : ActivityLifecycleStrategy(),
    TrackingStrategy {
    override fun getTracker(): GestureTracking = delegate
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        delegate.startTracking(activity.window, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        delegate.stopTracking(activity.window, activity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rather than using is keeps subclasses unequal; beyond that,
        // equality and hashCode rest only on the wrapped delegate.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ActivityWindowDelegate

        if (delegate != other.delegate) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyLegacy($delegate)"
    }
}

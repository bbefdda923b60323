package o

import com.datadog.android.rum.internal.instrumentation.gestures.GestureTracking

/** A RUM user-action tracking strategy: the gesture tracker it starts and stops on each window. */
interface TrackingStrategy {
    fun getTracker(): GestureTracking
}

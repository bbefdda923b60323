/* Stand-in for Datadog's Android SDK 1.x API (see com.datadog.android.DatadogSite): the gesture tracking that the app's
 * copy of the window gesture tracker (o.SessionRenewer.WindowGesturesTracker) builds on, under the names that copy calls:
 * a window callback that feeds touches to a detector, and a tap listener that hands the tapped view to the app's
 * o.GestureListener targets. */
package com.datadog.android.rum.internal.instrumentation.gestures

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import java.lang.ref.WeakReference
import o.GestureListener

/** Starts and stops tracking a window's gestures. */
interface GestureTracking {
    fun startTracking(window: Window?, context: Context)

    fun stopTracking(window: Window?, context: Context)
}

/** Chooses which interactions are tracked (the tracker compares it only by class). */
interface InteractionFilter

object GestureDetection {
    class Detector(context: Context, listener: TapGestureListener) {
        private val detector = GestureDetector(context, listener)

        fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)
    }
}

/** Passes every call to [wrappedCallback], and shows each touch to [detector] first. */
class WindowCallbackWrapper(
        val wrappedCallback: Window.Callback,
        private val detector: GestureDetection.Detector,
        val interactionFilter: InteractionFilter
) : Window.Callback by wrappedCallback {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) detector.onTouchEvent(event)
        return wrappedCallback.dispatchTouchEvent(event)
    }
}

/** On a tap, hands the clickable view under it to each target. */
class TapGestureListener(
        private val window: WeakReference<Window>,
        private val targets: Array<GestureListener>,
        private val interactionFilter: InteractionFilter
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val root = window.get()?.decorView ?: return false
        val target = find(root, e.rawX.toInt(), e.rawY.toInt()) ?: return false
        targets.forEach { it.onGesture(target, mapOf("action.target.classname" to target.javaClass.name)) }
        return false
    }

    private fun find(view: View, x: Int, y: Int): View? {
        val place = IntArray(2).also { view.getLocationOnScreen(it) }
        if (view.visibility != View.VISIBLE || x < place[0] || y < place[1] ||
                x >= place[0] + view.width || y >= place[1] + view.height) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), x, y)?.let { return it }
        }
        return if (view.isClickable) view else null
    }
}

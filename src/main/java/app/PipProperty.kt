/*
 * Holds analytics data for a picture-in-picture event, with a nested touch listener for a dialog.
 * The listener builds the dialog content's bounds, shifted by the rect given at construction, and
 * lets touches inside pass through. Touches outside are copied and handed to the dialog as outside
 * touches.
 */
package app

import android.app.Dialog
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.prirero.android.utils.analytics.events.PictureInPictureEvent

data class PipProperty(
    var duration: Long,
    var state: PictureInPictureEvent.State,
    var analyticsParams: Map<String, Any>?,
): AnalyticsProperty() {

    class TouchOutsideListener(private val dialog: Dialog, rect: Rect): View.OnTouchListener {
        /**
         * The rect's top-left corner is added to the content view's position to place the hit
         * area.
         */
        private val offsetX = rect.left

        private val offsetY = rect.top

        /**
         * The window touch slop for the dialog's display, in pixels.
         */
        private val minTouchTarget = ViewConfiguration.get(dialog.context).scaledWindowTouchSlop

        override fun onTouch(view: View, event: MotionEvent): Boolean {

            val content: View = view.findViewById(android.R.id.content)
            // Content at (0, 0) sized 300x200 with rect at (40, 100) gives a hit area of 40..340
            // by 100..300.
            val rect = RectF(
                (content.left + offsetX).toFloat(),
                (content.top + offsetY).toFloat(),
                (content.left + offsetX + content.width).toFloat(),
                (content.top + offsetY + content.height).toFloat()
            )

            if (rect.contains(event.x, event.y)) {
                // event occurred within dialog
                return false
            }

            // The copy keeps the caller's event unchanged. On P and later only a release becomes
            // ACTION_OUTSIDE, and other actions pass through as they are.
            val localEvent = MotionEvent.obtain(event)
            if (event.action == MotionEvent.ACTION_UP) {
                localEvent.action = MotionEvent.ACTION_OUTSIDE
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Turn it into a down event placed beyond the window touch slop so the dialog sees it as outside
                localEvent.action = MotionEvent.ACTION_DOWN
                // With a slop of 16 px, the event lands at (-17, -17).
                localEvent.setLocation((-(minTouchTarget + 1)).toFloat(), (-(minTouchTarget + 1)).toFloat())
            }

            view.performClick()

            return dialog.onTouchEvent(localEvent)
        }
    }
}

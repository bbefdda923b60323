/*
 * Passes a MotionEvent to a View and returns whether the View handled it.
 */
package o

import android.view.View
import android.view.MotionEvent

class TouchEventDispatcher(
    private val observer: View
) : (MotionEvent) -> Boolean {
    // Pointer actions go through dispatchTouchEvent, everything else through dispatchGenericMotionEvent.
    override fun invoke(event: MotionEvent): Boolean {
        // actionMasked strips the pointer index, so ACTION_POINTER_DOWN for a second finger still
        // matches the touch branch.
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> observer.dispatchTouchEvent(event)
            else -> observer.dispatchGenericMotionEvent(event)
        }
    }
}

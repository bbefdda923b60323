package o;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Handles a motion event for a touch target.
 */
public interface MotionHandler {
    boolean handleMotionEvent(TouchTarget target, int index, MotionEvent motionEvent, PointF pointF, TouchState state);
}

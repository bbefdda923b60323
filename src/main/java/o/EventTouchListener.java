/*
 * A stateless shared touch listener that delegates the consume decision to a static
 * TouchInterceptingView helper, passing only the motion event.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

public final class EventTouchListener implements View.OnTouchListener {
    public static final EventTouchListener INSTANCE = new EventTouchListener();

    private EventTouchListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return TouchInterceptingView.access$5100(motionEvent);
    }
}

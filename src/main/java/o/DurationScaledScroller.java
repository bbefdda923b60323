/*
 * Scroller whose startScroll durations are multiplied by durationScale and truncated toward zero:
 * a 250 ms scroll at scale 1.5 runs 375 ms, and a 333 ms scroll at 0.5 runs 166 ms.
 */
package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScaledScroller extends Scroller {
    double durationScale = 1.0d;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.durationScale));
    }
}

package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager's scroller for AutoScrollViewPager: each scroll runs for its given duration times
 * scrollDurationFactor (1 keeps ViewPager's own timing).
 */
public class DurationScroller extends Scroller {

    double scrollDurationFactor = 1;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}

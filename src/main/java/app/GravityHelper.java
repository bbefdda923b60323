/*
 * Places a rectangle inside a container by gravity and resolves relative gravity values, calling
 * the layout-direction-aware Gravity methods on API 17 and later and falling back to the
 * direction-less forms on older releases.
 */
package app;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

public final class GravityHelper {
    public static void apply(int gravity, int width, int height, Rect container, Rect outRect, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Gravity.apply(gravity, width, height, container, outRect, layoutDirection);
        } else {
            // The older overload takes no layout direction, so the layoutDirection argument has no
            // effect here.
            Gravity.apply(gravity, width, height, container, outRect);
        }
    }

    /**
     * Below API 17, clearing the relative flag turns START into LEFT and END into RIGHT whatever
     * layoutDirection says.
     */
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        // Clears the relative layout direction flag.
        return gravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
    }
}

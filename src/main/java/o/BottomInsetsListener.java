/*
 * Raises a frame-layout child's bottom margin so it clears the system gesture area, recomputing it
 * each time window insets reach the view this listener is attached to.
 */
package o;

import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {
    private FrameLayout.LayoutParams layoutParams;
    private View host;

    public BottomInsetsListener(View insetsHost, FrameLayout.LayoutParams layoutParams) {
        this.host = insetsHost;
        this.layoutParams = layoutParams;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        View insetsHost = this.host;
        FrameLayout.LayoutParams layoutParams = this.layoutParams;
        // The margin becomes a fixed dimension from the host's resources plus the bottom mandatory
        // gesture inset, but is never lowered: 16 + 48 = 64 replaces a margin of 40, yet a margin
        // of 80 stays 80. The insets are returned unconsumed.
        layoutParams.bottomMargin = Math.max(((int) insetsHost.getResources().getDimension(2131165747)) + windowInsets.getMandatorySystemGestureInsets().bottom, layoutParams.bottomMargin);
        return windowInsets;
    }
}

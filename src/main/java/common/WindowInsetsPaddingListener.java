/*
 * Insets listener that pads a fixed view by the system-window left and right insets, then returns
 * the insets with those values consumed.
 */
package common;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    private View paddedView;

    public WindowInsetsPaddingListener(View paddedView) {
        this.paddedView = paddedView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsResult) {
        // Only the horizontal insets become padding; top and bottom stay at zero.
        this.paddedView.setPadding(insetsResult.getSystemWindowInsetLeft(), 0, insetsResult.getSystemWindowInsetRight(), 0);
        // The returned insets report zero system-window insets to whoever reads the returned
        // value.
        return insetsResult.consumeSystemWindowInsets();
    }
}

package common;

import android.view.View;

/**
 * Applies the window's horizontal insets as padding on paddedView each time insets are dispatched.
 */
public final class WindowInsetsPaddingListener implements InsetsListener {
    private PaddedView paddedView;

    public WindowInsetsPaddingListener(PaddedView paddedView) {
        this.paddedView = paddedView;
    }

    @Override
    public final InsetsResult onApplyWindowInsets(View view, InsetsResult insetsResult) {
        // Only the horizontal insets become padding; top and bottom stay at zero.
        this.paddedView.setPadding(insetsResult.leftInset(), 0, insetsResult.rightInset(), 0);
        return insetsResult.consumed();
    }
}

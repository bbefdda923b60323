/*
 * Marks the given view GONE once an animation ends, so a finished fade-out also removes it from
 * layout.
 */
package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener extends AnimatorListenerAdapter {
    private View view;

    HideAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        view.setVisibility(View.GONE);
    }
}

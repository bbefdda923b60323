/*
 * Animator listener that makes its view VISIBLE as soon as the animation starts, so a circular
 * reveal growing from radius zero is seen from its first frame; the other three callbacks do
 * nothing.
 */
package o;

import android.animation.Animator;
import android.view.View;

final class CrosshairFadeInListener implements Animator.AnimatorListener {
    private View view;

    CrosshairFadeInListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The view is shown at the start, not the end, because a growing reveal only draws the
        // part inside its circle.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}

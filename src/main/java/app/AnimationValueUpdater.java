/*
 * Feeds each animation frame into an AnimatedView by copying the animator's current value into the
 * view's animationValue and then invalidating the view so it redraws.
 */
package app;

import android.animation.ValueAnimator;

public final class AnimationValueUpdater implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedView target;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedView view = this.target;
        // The cast assumes the animator produces Float values, as one built with
        // ValueAnimator.ofFloat does; any other value type fails here with ClassCastException.
        view.animationValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        view.invalidate();
    }

    public AnimationValueUpdater(AnimatedView view) {
        this.target = view;
    }
}

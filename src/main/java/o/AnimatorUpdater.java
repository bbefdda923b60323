/*
 * Pushes each frame of a ValueAnimator into a FloatingHintEditText's animationProgress and
 * invalidates the view so it redraws.
 */
package o;

import android.animation.ValueAnimator;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    private FloatingHintEditText view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        this.view.animationProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }

    public AnimatorUpdater(FloatingHintEditText animatedView) {
        this.view = animatedView;
    }
}

/*
 * Copies each frame's value into the drawable's expansion, then invalidates it so its next draw
 * uses the new size.
 */
package o;

import android.animation.ValueAnimator;

/**
 * Grows and shrinks a highlight's rects with its animation.
 */
final class HighlightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final AnimatedRectDrawable drawable;

    HighlightAnimatorListener(AnimatedRectDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast throws if the animator yields anything but Float values.
        drawable.expansion = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}

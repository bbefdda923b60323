/*
 * Forwards each ValueAnimator frame to its AnimationHost as an int. The cast requires an animator
 * that produces Integer values.
 */
package o;

import android.animation.ValueAnimator;

final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimationHost owner;

    ValueUpdateListener(AnimationHost owner) {
        this.owner = owner;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.owner.setAnimatedValue(((Integer)valueAnimator.getAnimatedValue()).intValue());
    }
}

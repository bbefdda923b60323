/*
 * Builds the widget's circular reveal cache when an animation starts and destroys it when the
 * animation ends, so the cache lives only while the animation runs.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    private CircularRevealWidget target;

    public RevealAnimatorListener(CircularRevealWidget revealWidget) {
        this.target = revealWidget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.target.buildCircularRevealCache();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animators also call onAnimationEnd after a cancel, so a cancelled reveal releases the
        // cache too.
        this.target.destroyCircularRevealCache();
    }
}

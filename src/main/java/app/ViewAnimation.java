/*
 * Pairs one view with a show AnimatorSet and a hide AnimatorSet, both inflated from animator
 * resources and aimed at that view, plus a pivot given as fractions of the view's measured size.
 * When the hide animator finishes without being cancelled, its listener sets the view INVISIBLE,
 * and the show animator waits a start delay before it runs. Instances come from a Builder subclass
 * such as DefaultBuilder, which passes resource ids, delay and pivot factors to the protected
 * constructor.
 */
package app;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public final class ViewAnimation {

    private float pivotXFactor;
    private float pivotYFactor;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public View view;

    protected ViewAnimation(final View v, int hideAnimRes, int showAnimRes, float pivotX, float pivotY, int showDelay) {
        view = v;
        pivotXFactor = pivotX;
        pivotYFactor = pivotY;

        // The cast needs each resource's root element to be a set; any other animator type fails
        // here with ClassCastException.
        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(v.getContext(), showAnimRes);
        showAnimator.setStartDelay(showDelay);
        showAnimator.setTarget(v);

        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(v.getContext(), hideAnimRes);
        hideAnimator.setTarget(v);

        hideAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag stops a cancelled
            // hide from hiding the view; it is cleared at the end so the next run starts fresh.
            private boolean wasCancelled;
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!wasCancelled) {
                    v.setVisibility(View.INVISIBLE);
                }
                wasCancelled = false;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                wasCancelled = true;
            }
        });

        // Takes the pivot from the current measured size; a view not yet measured reports 0 for
        // both, which puts the pivot at the top-left until updatePivot runs again.
        updatePivot();
    }

    public static abstract class Builder<T extends ViewAnimation> {
        protected final View view;
        // animator resource ids
        protected int hideAnimatorRes = 2130837511;
        protected int showAnimatorRes = 2130837510;
        /**
         * Milliseconds the show animator waits after start before animating.
         */
        protected int startDelay = 1000;
        protected float pivotXFactor = 0.5f;
        protected float pivotYFactor = 0.5f;

        public Builder(View view) {
            this.view = view;
        }

        /**
         * Moves the pivot to the right edge: on a view measured 200 wide, factor 1.0 gives pivot X
         * 200 instead of the default 100.
         */
        public final Builder<T> pivotX() {
            this.pivotXFactor = 1.0f;
            return this;
        }

        /**
         * Moves the pivot to the bottom edge: on a view measured 80 high, factor 1.0 gives pivot Y
         * 80 instead of 40.
         */
        public final Builder<T> pivotY() {
            this.pivotYFactor = 1.0f;
            return this;
        }

        public abstract T build();
    }

    public static final class DefaultBuilder extends Builder<ViewAnimation> {

        public DefaultBuilder(View view) {
            super(view);
        }

        @Override
        public final ViewAnimation build() {
            return new ViewAnimation(view, hideAnimatorRes, showAnimatorRes, pivotXFactor, pivotYFactor, startDelay);
        }
    }

    public void updatePivot() {
        // Factors scale the measured size, so 0.5 and 0.5 on a 300 by 100 view put the pivot at
        // (150, 50).
        view.setPivotX(pivotXFactor * view.getMeasuredWidth());
        view.setPivotY(pivotYFactor * view.getMeasuredHeight());
    }
}

package o;

import android.animation.ValueAnimator;

/** Sets the edit text's animationProgress, how far the focus colour has faded in (0 none, 1 full), from each animation frame and redraws it. */
final class FocusAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingHintEditText editText;

    FocusAnimatorListener(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        editText.animationProgress = (Float) animation.getAnimatedValue();
        editText.invalidate();
    }
}

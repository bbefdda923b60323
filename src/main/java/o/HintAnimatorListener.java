package o;

import android.animation.ValueAnimator;

/** Sets the edit text's hintFraction, how far the floating hint has risen (0 down, 1 up), from each animation frame and redraws it. */
final class HintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingHintEditText editText;

    HintAnimatorListener(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        editText.hintFraction = (Float) animation.getAnimatedValue();
        editText.invalidate();
    }
}

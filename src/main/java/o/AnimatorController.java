package o;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public interface AnimatorController {
    void perform();

    void onEnd();

    void onCancel();

    void onStart(final Animator p0);

    void setSpec(final AnimationSpec p0);

    List<Animator.AnimatorListener> getListeners();

    AnimatorSet createAnimator();

    int getDefaultSpecResource();

    boolean shouldCancel();
}

/*
 * Declares the contract for an object that builds an AnimatorSet, takes a MotionSpec, reports
 * start, end and cancel, and exposes its listeners and a default spec resource id.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;
import com.google.android.material.animation.MotionSpec;

public interface AnimatorController {
    void perform();

    void onEnd();

    void onCancel();

    void onStart(final Animator p0);

    void setSpec(final MotionSpec p0);

    List<Animator.AnimatorListener> getListeners();

    AnimatorSet createAnimator();

    int getDefaultSpecResource();

    boolean shouldCancel();
}

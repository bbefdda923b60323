/*
 * Bundles a Runnable that hands one stored capture failure to a callback when run, an immutable,
 * non-empty list of capture stage configs, and shared animation timing curves with a clamped
 * interpolation helper. The runnable reads its public fields only inside run(), so whatever they
 * hold at that moment is what the callback receives.
 */
package internal;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureRunnable implements Runnable {

    public CaptureFailureCallback callback;
    public CameraCaptureFailure failure;

    public CaptureRunnable(CaptureFailureCallback callback, CameraCaptureFailure failure) {
        this.callback = callback;
        this.failure = failure;
    }

    @Override
    public final void run() {
        // A null callback is not rejected by either constructor and only fails here, with a
        // NullPointerException on the thread that runs this.
        callback.onCaptureFailed(failure);
    }


    static final class CaptureStages implements CaptureStageBundle {
        final List<CaptureStageConfig> stages;

        CaptureStages(List<CaptureStageConfig> list) {
            if (list != null && !list.isEmpty()) {
                // The list is copied before wrapping, so later changes to the caller's list never
                // show in stages; null and empty lists are rejected instead.
                this.stages = Collections.unmodifiableList(new ArrayList<>(list));
            } else {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
        }

        @Override
        public final List<CaptureStageConfig> getStages() {
            return this.stages;
        }
    }


    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_INTERPOLATOR = new FastOutLinearCurve();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInCurve();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInCurve();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /** Maps {@code fraction} from [startFraction, endFraction] onto [startValue, endValue], clamped at both ends. */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        } else {
            // Example: lerp(0, 100, 0.2, 0.6, 0.4) gives 0 + (0.2 / 0.4) * 100 = 50, while 0.1
            // returns 0 and 0.9 returns 100.
            return fraction > endFraction ? endValue : startValue + (fraction - startFraction) / (endFraction - startFraction) * (endValue - startValue);
        }
    }
    /**
     * Leaves callback and failure null, so they must be assigned before run() is called.
     */
    public CaptureRunnable(){}
}

package o;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * An object used to pass options to a transition animation.
 */
public class AnimationOptions {


    /**
     * Builds options that contain custom animation resources.
     * Below API 16 the returned options carry no bundle.
     *
     * @param context    Who is defining these animations
     * @param enterResId A resource ID of the animation resource to use
     *                   for the incoming activity.
     * @param exitResId  A resource ID of the animation resource to use
     *                   for the outgoing activity.
     * @return Returns a new AnimationOptions object
     */
    public static AnimationOptions makeCustomAnimation(Context context,
                                                       int enterResId, int exitResId) {
        // ActivityOptions.makeCustomAnimation needs API 16. Older devices get the base instance,
        // whose toBundle() returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new CustomAnimationOptions(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));
        } else {
            return new AnimationOptions();
        }

    }

    protected AnimationOptions() {
    }

    /**
     * The base has no options to carry, so callers must accept a null bundle.
     */
    public Bundle toBundle() {
        return null;
    }

    /**
     * Wraps platform ActivityOptions. Only makeCustomAnimation creates it, and only on API 16 and
     * above.
     */
    static class CustomAnimationOptions extends AnimationOptions {

        private final ActivityOptions options;

        CustomAnimationOptions(ActivityOptions options) {
            super();
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }
}

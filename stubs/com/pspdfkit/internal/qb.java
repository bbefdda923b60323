// Stand-in for the PDF SDK's internal helper com.pspdfkit.internal.qb (the SDK is served by no registry), written from
// its callers, the audio view's show and hide tasks: while the audio inspector is shown, the screen keeps its orientation.
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public final class qb {
    private qb() {
    }

    /** Locks the activity's orientation unless already locked; returns the orientation to restore. */
    public static Integer a(Context context, Integer previous) {
        if (previous != null || !(context instanceof Activity)) {
            return previous;
        }
        Activity activity = (Activity) context;
        int requested = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        return requested;
    }

    /** Gives the activity back the orientation that {@link #a} saved. */
    public static void b(Context context, Integer previous) {
        if (previous != null && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(previous);
        }
    }
}

// Stand-in for the PDF SDK's internal helper com.pspdfkit.internal.qb (the SDK is served by no registry), written from
// its callers: while the audio view's inspector is shown, the screen keeps its orientation; and the status bar's insets,
// which a popup toolbar over a fullscreen activity moves up by.
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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

    /** The space the status and navigation bars take at each edge of the activity's window (none before it is attached). */
    public static Rect a(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets == null) {
            return new Rect();
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        return new Rect(bars.left, bars.top, bars.right, bars.bottom);
    }

    /** Gives the activity back the orientation that {@link #a} saved. */
    public static void b(Context context, Integer previous) {
        if (previous != null && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(previous);
        }
    }
}

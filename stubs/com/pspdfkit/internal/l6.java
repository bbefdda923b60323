// Stand-in for the PDF SDK's internal device helper com.pspdfkit.internal.l6 (the SDK is served by no registry):
// screen-size questions asked by the toolbars and the search.
package com.pspdfkit.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;

public final class l6 {
    private l6() {
    }

    /** Whether the screen's smallest width is at least {@code minDp} dp. */
    public static boolean a(Context context, int minDp) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= minDp;
    }

    /** Whether the device is a low-memory one. */
    public static boolean e(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}

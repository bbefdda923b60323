// Stand-in for the PDF SDK's internal build check com.pspdfkit.internal.ii (the SDK is served by no registry), written from
// its caller, the text search, which answers its "pspdf:info" query with no results while this holds: whether the app
// the SDK runs in is a debuggable build (false before the SDK has its application context).
package com.pspdfkit.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ii {
    private ii() {
    }

    public static boolean a() {
        Context context = uf.e();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

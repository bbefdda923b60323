// Stand-in for the PDF SDK's internal localization helper com.pspdfkit.internal.ye (the SDK is served by no registry):
// looks a string resource up in the context's resources (the view, when given, is the one that shows it).
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;

public final class ye {
    private ye() {
    }

    public static String a(Context context, int resId) {
        return context.getString(resId);
    }

    public static String a(Context context, int resId, View view) {
        return a(view != null ? view.getContext() : context, resId);
    }
}

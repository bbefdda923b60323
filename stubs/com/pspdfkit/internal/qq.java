// Stand-in for the PDF SDK's internal size helper com.pspdfkit.internal.qq (the SDK is served by no registry):
// density-independent pixels as pixels of the context's screen.
package com.pspdfkit.internal;

import android.content.Context;
import android.util.TypedValue;

public final class qq {
    private qq() {
    }

    public static int a(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}

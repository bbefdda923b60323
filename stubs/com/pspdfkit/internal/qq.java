// Stand-in for the PDF SDK's internal size helper com.pspdfkit.internal.qq (the SDK is served by no registry):
// density-independent pixels as pixels of the context's screen.
package com.pspdfkit.internal;

import android.content.Context;
import android.view.View;
import android.util.TypedValue;

public final class qq {
    private qq() {
    }

    public static int a(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Runs the action after each layout that changes the view's size (e.g. to fill a preview to its new size). */
    public static void a(View view, Runnable action) {
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                action.run();
            }
        });
    }
}

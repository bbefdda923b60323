// Stand-in for the PDF SDK's internal keyboard helper com.pspdfkit.internal.ce (the SDK is served by no registry):
// a(context, mode) sets the hosting activity's soft-input adjust mode and returns the one it replaced;
// c(view) hides the soft keyboard from the view's window.
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class ce {
    private ce() {
    }

    public static int a(Context context, int adjustMode) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return adjustMode;
        }
        Window window = ((Activity) context).getWindow();
        int mode = window.getAttributes().softInputMode;
        int previous = mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
        window.setSoftInputMode((mode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) | adjustMode);
        return previous;
    }

    public static void c(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

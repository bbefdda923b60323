package androidx.transition;

import android.os.Build;
import android.view.View;

class TransitionVisibilityCompat extends ViewUtilsApi22 {
    private static boolean sSetTransitionVisibilityAvailable = true;

    // API 28 goes through the base implementation; other levels call the platform method while it is available.
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setTransitionVisibility(view, visibility);
        } else if (sSetTransitionVisibilityAvailable) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                sSetTransitionVisibilityAvailable = false;
            }
        }
    }
}

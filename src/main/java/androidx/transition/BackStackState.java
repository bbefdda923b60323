/*
 * Sends transition-alpha reads and writes to the View's own transition-alpha methods and falls
 * back to plain alpha once either call throws NoSuchMethodError. The static flag records that
 * failure, so every later call on any view goes straight to the alpha path. Saving and clearing
 * non-transition alpha do nothing here.
 */
package androidx.transition;

import android.view.View;

class BackStackState extends ViewUtilsApi19
{
    private static boolean transitionAlphaAvailable = true;
    
    @Override
    public void setTransitionAlpha(final View view, final float alpha) {
        if (BackStackState.transitionAlphaAvailable) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // Cleared once and never set again, so the missing method is not tried again.
                BackStackState.transitionAlphaAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }
    
    @Override
    public float getTransitionAlpha(final View view) {
        if (BackStackState.transitionAlphaAvailable) {
            try {
                return view.getTransitionAlpha();
            }
            catch (NoSuchMethodError noSuchMethodError) {
                BackStackState.transitionAlphaAvailable = false;
            }
        }
        return view.getAlpha();
    }
    
    @Override
    public void saveNonTransitionAlpha(final View view) {
    }
    
    @Override
    public void clearNonTransitionAlpha(final View view) {
    }
}

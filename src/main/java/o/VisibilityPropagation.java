/*
 * Abstract transition propagation that records each captured view's visibility and on-screen
 * center under two keys, returned as its propagation properties; start-delay calculation is left
 * to subclasses.
 */
package o;

import android.view.View;
import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

public abstract class VisibilityPropagation extends TransitionPropagation {
    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";
    private static final String PROPNAME_VIEW_CENTER = "android:visibilityPropagation:center";
    private static final String[] PROPAGATION_PROPERTIES = {PROPNAME_VISIBILITY, PROPNAME_VIEW_CENTER};

    @Override
    public final void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        Integer storedVisibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        // A visibility already stored under the Visibility transition's key takes precedence;
        // otherwise the view's current visibility is used.
        Integer visibility = storedVisibility == null ? Integer.valueOf(view.getVisibility()) : storedVisibility;
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        // Example: screen x 100, translationX 10.4 and width 51 give center x 100 + 10 + 25 = 135,
        // integer division dropping the half pixel.
        center[0] = center[0] + Math.round(view.getTranslationX());
        center[0] = center[0] + (view.getWidth() / 2);
        center[1] = center[1] + Math.round(view.getTranslationY());
        center[1] = center[1] + (view.getHeight() / 2);
        transitionValues.values.put(PROPNAME_VIEW_CENTER, center);
    }

    @Override
    public final String[] getPropagationProperties() {
        return PROPAGATION_PROPERTIES;
    }
}

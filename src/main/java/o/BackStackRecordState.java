/*
 * Turns layout suppression on a ViewGroup on and off through its LayoutTransition. Turning it on
 * cancels a running transition, keeps the group's own transition in a view tag and installs one
 * shared transition with no animators. Turning it off removes that transition, clears ViewGroup's
 * private mLayoutSuppressed flag by reflection, requests layout if the flag was set, and puts the
 * kept transition back. Each reflective lookup runs once and is cached in static fields. A call
 * with true must come before the matching call with false, or there is nothing to restore.
 */
package o;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import com.prirero.vibaa17.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BackStackRecordState
{
    private static Method cancelMethod;
    private static boolean layoutSuppressedFieldFetched = false;
    private static Field layoutSuppressedField;
    private static boolean cancelMethodFetched;
    private static LayoutTransition emptyTransition;
    
    private static void cancelLayoutTransition(final LayoutTransition layoutTransition) {
        if (!BackStackRecordState.cancelMethodFetched) {
            try {
                (BackStackRecordState.cancelMethod = LayoutTransition.class.getDeclaredMethod("cancel")).setAccessible(true);
            }
            catch (NoSuchMethodException ex) {}
            // Set even when the lookup fails, so the lookup is not repeated and a null method just
            // skips cancelling.
            BackStackRecordState.cancelMethodFetched = true;
        }
        final Method cancelMethod = BackStackRecordState.cancelMethod;
        // Invocation failures are swallowed, leaving the transition as it was.
        if (cancelMethod != null) {
            try {
                cancelMethod.invoke(layoutTransition);
            }
            catch (IllegalAccessException ex3) {}
            catch (InvocationTargetException ex4) {}
        }
    }
    
    // Suppresses layout by installing a transition without animators; restores the saved transition afterwards.
    public static void suppressLayout(final ViewGroup viewGroup, final boolean b) {
        // Built lazily once and shared by every ViewGroup passed in.
        if (BackStackRecordState.emptyTransition == null) {
            (BackStackRecordState.emptyTransition = new LayoutTransition() {
                @Override
                public boolean isChangingLayout() {
                    // Always true, so the group treats a layout change as already under way, which
                    // is what holds its layout back.
                    return true;
                }
            }).setAnimator(LayoutTransition.APPEARING, null);
            BackStackRecordState.emptyTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            BackStackRecordState.emptyTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
            BackStackRecordState.emptyTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
            BackStackRecordState.emptyTransition.setAnimator(LayoutTransition.CHANGING, null);
        }
        if (b) {
            final LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null) {
                if (layoutTransition.isRunning()) {
                    cancelLayoutTransition(layoutTransition);
                }
                // Two calls with true in a row find the shared transition installed, and this
                // check keeps it from overwriting the group's real transition in the tag.
                if (layoutTransition != BackStackRecordState.emptyTransition) {
                    viewGroup.setTag(R.id.transition_layout_save, layoutTransition);
                }
            }
            viewGroup.setLayoutTransition(BackStackRecordState.emptyTransition);
            return;
        }
        // Dropping the shared transition first stops its always-true isChangingLayout from holding
        // layout back any longer.
        viewGroup.setLayoutTransition(null);
        boolean b2 = false;
        if (!BackStackRecordState.layoutSuppressedFieldFetched) {
            try {
                (BackStackRecordState.layoutSuppressedField = ViewGroup.class.getDeclaredField("mLayoutSuppressed")).setAccessible(true);
            }
            catch (NoSuchFieldException ex) {}
            // As with the cancel method, a missing field stays null and its reset step is skipped.
            BackStackRecordState.layoutSuppressedFieldFetched = true;
        }
        final Field layoutSuppressedField = BackStackRecordState.layoutSuppressedField;
        if (layoutSuppressedField != null) {
            try {
                // b2 stays false when the field is missing or cannot be read, so no layout is
                // requested.
                b2 = layoutSuppressedField.getBoolean(viewGroup);
                if (b2) {
                    try {
                        BackStackRecordState.layoutSuppressedField.setBoolean(viewGroup, false);
                    }
                    catch (IllegalAccessException ex2) {}
                }
            }
            catch (IllegalAccessException ex3) {}
        }
        // Only a group whose suppressed flag was set needs a new layout pass.
        if (b2) {
            viewGroup.requestLayout();
        }
        final LayoutTransition layoutTransition2 = (LayoutTransition)viewGroup.getTag(R.id.transition_layout_save);
        if (layoutTransition2 != null) {
            // Clearing the tag means a second call with false finds nothing to restore.
            viewGroup.setTag(R.id.transition_layout_save, null);
            viewGroup.setLayoutTransition(layoutTransition2);
        }
    }
}

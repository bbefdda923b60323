// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout (the SDK is served by no
// registry): a FrameLayout that shows one property inspector at a time and tells its lifecycle listeners.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one property inspector at a time, docked at the bottom, and tells lifecycle listeners
 * before and after it appears or goes. The animate argument is ignored in this stub, so inspectors
 * appear and vanish at once.
 */
public class PropertyInspectorCoordinatorLayout extends FrameLayout implements PropertyInspectorCoordinatorLayoutController {
    private final List<PropertyInspectorLifecycleListener> listeners = new ArrayList<>();
    private PropertyInspector shown;

    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    public boolean showInspector(PropertyInspector propertyInspector, boolean animate) {
        hideInspector(false);
        for (PropertyInspectorLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onPreparePropertyInspector(propertyInspector);
        }
        if (propertyInspector.getParent() instanceof ViewGroup) {
            ((ViewGroup) propertyInspector.getParent()).removeView(propertyInspector);
        }
        addView(propertyInspector, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        shown = propertyInspector;
        for (PropertyInspectorLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onDisplayPropertyInspector(propertyInspector);
        }
        return true;
    }

    @Override
    public boolean hideInspector(boolean animate) {
        if (shown == null) {
            return false;
        }
        PropertyInspector removed = shown;
        removeView(removed);
        shown = null;
        for (PropertyInspectorLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onRemovePropertyInspector(removed);
        }
        return true;
    }

    @Override
    public boolean isInspectorVisible(PropertyInspector inspector) {
        return inspector != null && shown == inspector;
    }

    @Override
    public void addPropertyInspectorLifecycleListener(PropertyInspectorLifecycleListener lifecycleListener) {
        listeners.add(lifecycleListener);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController (the SDK is served by
// no registry): what an inspector controller asks of the layout that shows property inspectors. Only the members the
// code calls; the layout that implements it is the SDK's and is not rebuilt.
package com.pspdfkit.ui.inspector;

public interface PropertyInspectorCoordinatorLayoutController {

    boolean showInspector(PropertyInspector propertyInspector, boolean animate);

    boolean hideInspector(boolean animate);

    boolean isInspectorVisible(PropertyInspector inspector);

    void addPropertyInspectorLifecycleListener(PropertyInspectorLifecycleListener lifecycleListener);

    interface PropertyInspectorLifecycleListener {
        void onPreparePropertyInspector(PropertyInspector inspector);

        void onDisplayPropertyInspector(PropertyInspector inspector);

        void onRemovePropertyInspector(PropertyInspector inspector);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.annotation.DefaultAnnotationEditingInspectorController (the SDK is
// served by no registry): keeps the bound editing controller and hides its inspector in the given layout when unbound.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class DefaultAnnotationEditingInspectorController implements AnnotationEditingInspectorController {
    private final PropertyInspectorCoordinatorLayoutController layout;
    private AnnotationEditingController controller;

    public DefaultAnnotationEditingInspectorController(Context context, PropertyInspectorCoordinatorLayoutController layout) {
        this.layout = layout;
    }

    @Override
    public void bindController(AnnotationEditingController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        controller = null;
        layout.hideInspector(false);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController (the SDK is
// served by no registry): keeps the bound creation controller and hides its inspector in the given layout when unbound.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayoutController;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class DefaultAnnotationCreationInspectorController implements AnnotationCreationInspectorController {
    private final PropertyInspectorCoordinatorLayoutController layout;
    private AnnotationCreationController controller;

    public DefaultAnnotationCreationInspectorController(Context context, PropertyInspectorCoordinatorLayoutController layout) {
        this.layout = layout;
    }

    @Override
    public void bindController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        controller = null;
        layout.hideInspector(false);
    }
}

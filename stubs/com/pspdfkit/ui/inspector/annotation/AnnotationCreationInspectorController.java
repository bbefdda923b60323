// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController (the SDK is served
// by no registry): the property inspector of annotation creation mode, bound to that mode's controller.
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public interface AnnotationCreationInspectorController {
    void bindAnnotationCreationController(AnnotationCreationController controller);

    void unbindAnnotationCreationController();

    boolean isAnnotationCreationControllerBound();

    boolean hasAnnotationCreationInspector();
}

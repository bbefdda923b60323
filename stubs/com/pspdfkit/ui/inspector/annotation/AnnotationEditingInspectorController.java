// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController (the SDK is served by
// no registry): the property inspector of annotation editing mode, bound to that mode's controller.
package com.pspdfkit.ui.inspector.annotation;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public interface AnnotationEditingInspectorController {
    void bindAnnotationEditingController(AnnotationEditingController controller);

    void unbindAnnotationEditingController();

    boolean isAnnotationEditingControllerBound();

    boolean hasAnnotationEditingInspector();
}

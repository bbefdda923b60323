// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationEditingController (the SDK is served by no registry):
// what an annotation editing mode exposes to its listeners, and the inspector controller bound to it.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

public interface AnnotationEditingController {
    Annotation getCurrentlySelectedAnnotation();

    PdfFragment getFragment();

    AnnotationManager getAnnotationManager();

    void bindAnnotationInspectorController(AnnotationInspectorController controller);

    void unbindAnnotationInspectorController();
}

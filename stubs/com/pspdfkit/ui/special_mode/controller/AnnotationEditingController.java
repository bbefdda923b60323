// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationEditingController (the SDK is served by no registry):
// what an annotation editing mode exposes to its listeners.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.PdfFragment;

public interface AnnotationEditingController {
    Annotation getCurrentlySelectedAnnotation();

    PdfFragment getFragment();
}

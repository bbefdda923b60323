// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationCreationController (the SDK is served by no registry):
// what an annotation creation mode exposes to its listeners.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;

public interface AnnotationCreationController {
    AnnotationTool getActiveAnnotationTool();

    AnnotationToolVariant getActiveAnnotationToolVariant();

    PdfConfiguration getConfiguration();

    PdfFragment getFragment();
}

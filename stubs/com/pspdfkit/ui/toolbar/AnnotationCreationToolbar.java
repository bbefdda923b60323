// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.AnnotationCreationToolbar (the SDK is served by no registry; nothing is
// rendered): the contextual toolbar of annotation creation mode, bound to that mode's controller.
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> {
    private AnnotationCreationController controller;

    public AnnotationCreationToolbar(Context context) {
        super(context);
    }

    @Override
    public void bindController(AnnotationCreationController controller) {
        this.controller = controller;
    }

    @Override
    public void unbindController() {
        controller = null;
    }

    @Override
    public boolean isControllerBound() {
        return controller != null;
    }
}

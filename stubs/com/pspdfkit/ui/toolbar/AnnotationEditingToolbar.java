// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.AnnotationEditingToolbar (the SDK is served by no registry; nothing is
// rendered): the contextual toolbar of annotation editing mode, bound to that mode's controller.
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class AnnotationEditingToolbar extends ContextualToolbar<AnnotationEditingController> {
    private AnnotationEditingController controller;

    public AnnotationEditingToolbar(Context context) {
        super(context);
    }

    @Override
    public void bindController(AnnotationEditingController controller) {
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

// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.AnnotationCreationToolMenuItem (the SDK is served by no registry):
// the creation toolbar's tool items with the tool each one selects. Only the item the code names is listed.
package com.pspdfkit.ui.toolbar;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public enum AnnotationCreationToolMenuItem {
    ERASER_ITEM(AnnotationTool.ERASER);

    private final AnnotationTool annotationTool;

    AnnotationCreationToolMenuItem(AnnotationTool annotationTool) {
        this.annotationTool = annotationTool;
    }

    public AnnotationTool getAnnotationTool() {
        return annotationTool;
    }

    public AnnotationToolVariant getAnnotationToolVariant() {
        return AnnotationToolVariant.defaultVariant();
    }
}

// Stand-in for the PDF SDK's internal editing inspector factory com.pspdfkit.internal.x0 (the SDK is served by no
// registry): the inspector views (colour, thickness, font ...) for the selected annotation of an editing mode. The
// stand-in's annotations have no configurable properties, so it makes no views and no annotation has an inspector.
package com.pspdfkit.internal;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

import java.util.Collections;
import java.util.List;

public final class x0 {
    private final AnnotationEditingController controller;

    public x0(AnnotationEditingController controller) {
        this.controller = controller;
    }

    /** The inspector views for the annotation. */
    public List<PropertyInspectorView> b(Annotation annotation) {
        return Collections.emptyList();
    }

    /** Whether the annotation has an inspector. */
    public boolean c(Annotation annotation) {
        return !b(annotation).isEmpty();
    }
}

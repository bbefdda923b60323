// Stand-in for the PDF SDK's internal creation inspector factory com.pspdfkit.internal.t0 (the SDK is served by no
// registry): the inspector views (colour, thickness, font ...) for the active tool of a creation mode. The stand-in's
// tools have no configurable properties, so it makes no views and no tool has an inspector.
package com.pspdfkit.internal;

import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.Collections;
import java.util.List;

public final class t0 {
    private final AnnotationCreationController controller;

    public t0(AnnotationCreationController controller) {
        this.controller = controller;
    }

    /** The inspector views for the tool. */
    public List<PropertyInspectorView> a(AnnotationTool tool, AnnotationToolVariant variant) {
        return Collections.emptyList();
    }

    /** Whether the tool has an inspector. */
    public boolean b(AnnotationTool tool, AnnotationToolVariant variant) {
        return !a(tool, variant).isEmpty();
    }
}

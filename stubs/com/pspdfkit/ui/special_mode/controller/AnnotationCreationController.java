// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationCreationController (the SDK is served by no registry):
// what an annotation creation mode exposes to its listeners, and the inspector controller bound to it.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.ui.fonts.Font;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.special_mode.manager.AnnotationManager;

public interface AnnotationCreationController {
    AnnotationTool getActiveAnnotationTool();

    AnnotationToolVariant getActiveAnnotationToolVariant();

    PdfConfiguration getConfiguration();

    PdfFragment getFragment();

    AnnotationManager getAnnotationManager();

    void bindAnnotationInspectorController(AnnotationInspectorController controller);

    void unbindAnnotationInspectorController();

    /** The settings new annotations of the active tool get. */
    int getColor();

    int getFillColor();

    float getAlpha();

    float getTextSize();

    Font getFont();

    String getOverlayText();

    boolean getRepeatOverlayText();
}

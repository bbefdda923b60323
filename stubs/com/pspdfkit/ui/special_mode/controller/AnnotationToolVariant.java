// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant (the SDK is served by no registry):
// a variant of an annotation tool; the code only uses the default one.
package com.pspdfkit.ui.special_mode.controller;

public final class AnnotationToolVariant {
    private static final AnnotationToolVariant DEFAULT = new AnnotationToolVariant();

    private AnnotationToolVariant() {
    }

    public static AnnotationToolVariant defaultVariant() {
        return DEFAULT;
    }
}

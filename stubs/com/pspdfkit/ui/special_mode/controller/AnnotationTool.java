// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationTool (the SDK is served by no registry): annotation creation tools.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.annotations.AnnotationType;

public enum AnnotationTool {
    NONE, ERASER, INSTANT_COMMENT_MARKER, INSTANT_HIGHLIGHT_COMMENT;

    /** The kind of annotation the tool creates, or null for a tool that creates none. */
    public AnnotationType toAnnotationType() {
        switch (this) {
            case INSTANT_COMMENT_MARKER:
                return AnnotationType.NOTE;
            case INSTANT_HIGHLIGHT_COMMENT:
                return AnnotationType.HIGHLIGHT;
            default:
                return null;
        }
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationTool (the SDK is served by no registry): annotation creation tools.
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    NONE, ERASER, INSTANT_COMMENT_MARKER, INSTANT_HIGHLIGHT_COMMENT
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationInspectorController (the SDK is served
// by no registry): the controller of the annotation inspector that an editing controller binds to.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationInspectorController {
    void toggleAnnotationInspector(boolean animate);
}

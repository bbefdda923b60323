// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController (the SDK is served by
// no registry): the controller that selects annotations on a page; the code only passes it to its listeners.
package com.pspdfkit.ui.special_mode.controller;

public interface AnnotationSelectionController {
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.base.FragmentSpecialModeController (the SDK is
// served by no registry): the base of the controllers a PdfFragment hands out for its special modes.
package com.pspdfkit.ui.special_mode.controller.base;

public interface FragmentSpecialModeController {
}

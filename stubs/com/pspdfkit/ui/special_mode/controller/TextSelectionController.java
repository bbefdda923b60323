// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.controller.TextSelectionController (the SDK is served by no registry):
// what a text selection mode exposes to its listeners.
package com.pspdfkit.ui.special_mode.controller;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.PdfFragment;

public interface TextSelectionController {
    TextSelection getTextSelection();

    PdfFragment getFragment();

    /** What the text selection toolbar's items do with the selection. */
    void exitActiveMode();

    void highlightSelectedText();

    void highlightSelectedTextAndBeginCommenting();

    void redactSelectedText();

    void strikeoutSelectedText();

    void underlineSelectedText();

    void searchSelectedText();

    void createLinkAboveSelectedText();
}

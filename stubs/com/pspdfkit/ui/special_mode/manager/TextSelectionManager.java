// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.TextSelectionManager (the SDK is served by no registry):
// the text selection mode listener that PdfFragment takes.
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public interface TextSelectionManager {
    interface OnTextSelectionModeChangeListener {
        void onEnterTextSelectionMode(TextSelectionController controller);

        void onExitTextSelectionMode(TextSelectionController controller);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.TextSelectionToolbar (the SDK is served by no registry; nothing is
// rendered): the contextual toolbar of text selection mode. The code sets its controller and bound flag itself and then
// asks it to refresh its items, so both are fields here.
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {
    public TextSelectionController controller;
    public boolean controllerBound;

    public TextSelectionToolbar(Context context) {
        super(context);
    }

    /** Marks the toolbar bound once it has a controller; it has no item views to refresh. */
    public void refreshItems() {
        controllerBound = controller != null;
    }

    @Override
    public void bindController(TextSelectionController controller) {
        this.controller = controller;
        refreshItems();
    }

    @Override
    public void unbindController() {
        controller = null;
        refreshItems();
    }

    @Override
    public boolean isControllerBound() {
        return controllerBound;
    }
}

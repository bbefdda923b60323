// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.ContextualToolbar (the SDK is served by no registry; nothing is rendered):
// a toolbar view shown in a ToolbarCoordinatorLayout, bound to one mode controller at a time.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class ContextualToolbar<T> extends FrameLayout {
    public ContextualToolbar(Context context) {
        super(context);
    }

    public abstract void bindController(T controller);

    public abstract void unbindController();

    public abstract boolean isControllerBound();
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView (the SDK is served by no registry; nothing is rendered): a plain view in place of the custom colour picker.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.FrameLayout;

public class CustomColorPickerInspectorDetailView extends FrameLayout {
    public CustomColorPickerInspectorDetailView(Context context) {
        super(context);
    }
}

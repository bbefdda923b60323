// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.FontPickerInspectorView (the SDK is served by no registry; nothing is rendered): a plain view in place of the font picker.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.FrameLayout;

public class FontPickerInspectorView extends FrameLayout {
    public FontPickerInspectorView(Context context) {
        super(context);
    }
}

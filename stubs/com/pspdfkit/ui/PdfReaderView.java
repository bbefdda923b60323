// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfReaderView (the SDK is served by no registry; nothing is rendered): a plain view in place of the reader mode view.
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PdfReaderView extends FrameLayout {
    public PdfReaderView(Context context) {
        super(context);
    }
}

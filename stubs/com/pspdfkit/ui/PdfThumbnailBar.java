// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfThumbnailBar (the SDK is served by no registry; nothing is rendered):
// the view that hosts a document's thumbnail bar.
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class PdfThumbnailBar extends FrameLayout {
    public PdfThumbnailBar(Context context) {
        super(context);
    }
}

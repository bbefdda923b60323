// Stand-in for the PDF SDK's com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar (the SDK is served by no registry; nothing is rendered): a plain view in place of the scrollable thumbnail bar.
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.widget.FrameLayout;

public class PdfScrollableThumbnailBar extends FrameLayout {
    public PdfScrollableThumbnailBar(Context context) {
        super(context);
    }
}

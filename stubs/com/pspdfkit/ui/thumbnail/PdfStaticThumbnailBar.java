// Stand-in for the PDF SDK's com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar (the SDK is served by no registry; nothing is rendered): a plain view in place of the static thumbnail bar.
package com.pspdfkit.ui.thumbnail;

import android.content.Context;
import android.widget.FrameLayout;

public class PdfStaticThumbnailBar extends FrameLayout {
    public PdfStaticThumbnailBar(Context context) {
        super(context);
    }
}

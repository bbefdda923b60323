// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfThumbnailBar (the SDK is served by no registry; nothing is rendered):
// the view that hosts a document's thumbnail bar. Its mode's bar (thumbnailBarMode, a scrollable one here) follows the
// document's page.
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar;

public class PdfThumbnailBar extends FrameLayout {
    public final PdfScrollableThumbnailBar thumbnailBarMode;
    private OnPageChangedListener pageChangedListener;

    public PdfThumbnailBar(Context context) {
        super(context);
        thumbnailBarMode = new PdfScrollableThumbnailBar(context);
        addView(thumbnailBarMode);
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        thumbnailBarMode.setDocument(document);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }


    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar thumbnailBar, int pageIndex);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfThumbnailGrid (the SDK is served by no registry; nothing is rendered): the
// page grid of a document, shown and hidden.
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class PdfThumbnailGrid extends FrameLayout implements DocumentListener {
    private OnPageClickListener pageClickListener;
    private PdfDocument document;

    public PdfThumbnailGrid(Context context) {
        super(context);
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }


    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }

    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid grid, int pageIndex);
    }
}

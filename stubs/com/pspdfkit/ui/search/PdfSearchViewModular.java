// Stand-in for the PDF SDK's com.pspdfkit.ui.search.PdfSearchViewModular (the SDK is served by no registry; no text is
// extracted, so a search finds nothing): the search panel of a document; it keeps the document it is given and its
// listener, and tells the listener the search is cleared when its document changes.
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class PdfSearchViewModular extends AbstractPdfSearchView implements PdfSearchView, DocumentListener {
    private PdfSearchView.Listener listener;
    private PdfDocument document;

    public PdfSearchViewModular(Context context) {
        super(context);
    }

    public void setSearchViewListener(PdfSearchView.Listener listener) {
        this.listener = listener;
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
        if (listener != null) {
            listener.onSearchCleared();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isDisplayed() {
        return getVisibility() == VISIBLE;
    }
}

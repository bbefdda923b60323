// Stand-in for the PDF SDK's com.pspdfkit.listeners.DocumentListener (the SDK is served by no registry):
// told by PdfFragment when its document loads or fails and when the current page changes.
package com.pspdfkit.listeners;

import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {
    }

    default void onDocumentLoadFailed(Throwable exception) {
    }

    default void onPageChanged(PdfDocument document, int pageIndex) {
    }
}

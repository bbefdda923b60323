// Stand-in for the PDF SDK's com.pspdfkit.ui.thumbnail.PdfThumbnailBarController (the SDK is served by no registry): the
// thumbnail bar of one layout mode, and the document listener that keeps its selected page.
package com.pspdfkit.ui.thumbnail;

import com.pspdfkit.listeners.DocumentListener;

public interface PdfThumbnailBarController {
    DocumentListener getDocumentListener();
}

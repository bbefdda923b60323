// Stand-in for the PDF SDK's internal document class com.pspdfkit.internal.ld (the SDK is served by no registry):
// the PdfDocument that PdfDocumentLoader opens.
package com.pspdfkit.internal;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.utils.Size;

import java.util.Collections;
import java.util.List;

public class ld extends PdfDocument {
    public ld(DocumentSource source, List<Size> pageSizes) {
        super(source, pageSizes);
    }

    /** The sources the document was opened from (one here). */
    public List<DocumentSource> getDocumentSources() {
        return Collections.singletonList(getDocumentSource());
    }
}

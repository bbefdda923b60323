// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureInfo (the SDK is served by no registry):
// the signature form field of a document page.
package com.pspdfkit.signatures;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public class DigitalSignatureInfo {
    /** The file bytes the signature covers (offset and length pairs); null, as no engine reads the signature. */
    public final List<Long> byteRange = null;
    private final PdfDocument document;
    private final int pageIndex;
    private final NativeFormField formField;

    public DigitalSignatureInfo(PdfDocument document, int pageIndex, NativeFormField formField) {
        this.document = document;
        this.pageIndex = pageIndex;
        this.formField = formField;
    }

    public PdfDocument getDocument() {
        return document;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public NativeFormField getFormField() {
        return formField;
    }

    /** Which of the document's sources holds the signature (a stand-in document has one). */
    public int getDocumentSourceIndex() {
        return 0;
    }
}

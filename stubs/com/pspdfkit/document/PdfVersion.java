// Stand-in for the PDF SDK's com.pspdfkit.document.PdfVersion (the SDK is served by no registry): PDF versions.
package com.pspdfkit.document;

public enum PdfVersion {
    PDF_1_7
}

// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PdfProcessorTask (the SDK is served by no registry):
// a processing job on a document; the engine that would run it is not rebuilt (see NativeProcessor).
package com.pspdfkit.document.processor;

import com.pspdfkit.document.PdfDocument;

public class PdfProcessorTask {
    public enum AnnotationProcessingMode {
        KEEP, FLATTEN, DELETE, PRINT
    }

    private final PdfDocument document;

    private PdfProcessorTask(PdfDocument document) {
        this.document = document;
    }

    public static PdfProcessorTask fromDocument(PdfDocument document) {
        return new PdfProcessorTask(document);
    }

    public PdfDocument getDocument() {
        return document;
    }
}

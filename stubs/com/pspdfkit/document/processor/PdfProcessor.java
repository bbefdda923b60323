// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PdfProcessor (the SDK is served by no registry): only the
// progress a processing job reports, page by page.
package com.pspdfkit.document.processor;

public final class PdfProcessor {
    private PdfProcessor() {
    }

    public static final class ProcessorProgress {
        public final int pagesProcessed;
        public final int totalPages;

        public ProcessorProgress(int pagesProcessed, int totalPages) {
            this.pagesProcessed = pagesProcessed;
            this.totalPages = totalPages;
        }
    }
}

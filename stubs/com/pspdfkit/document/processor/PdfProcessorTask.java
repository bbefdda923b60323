// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PdfProcessorTask (the SDK is served by no registry):
// a processing job on a document; the engine that would run it is not rebuilt (see NativeProcessor).
package com.pspdfkit.document.processor;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public class PdfProcessorTask {
    public enum AnnotationProcessingMode {
        KEEP, FLATTEN, DELETE, PRINT
    }

    /** One change the task makes to the engine's processor configuration. */
    public interface ProcessingStep {
        NativeProcessorConfiguration apply(NativeProcessorConfiguration configuration);
    }

    /** Rejects a page index outside the configuration's pages. */
    public static void checkPageIndex(NativeProcessorConfiguration configuration, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= configuration.getPageCount()) {
            throw new IllegalArgumentException("Invalid page index " + pageIndex + " for a document with "
                    + configuration.getPageCount() + " pages.");
        }
    }

    private final PdfDocument document;
    /** The passwords of the task's output, unless the job is given its own (none when null). */
    public DocumentSaveOptions saveOptions;

    private PdfProcessorTask(PdfDocument document) {
        this.document = document;
    }

    public static PdfProcessorTask fromDocument(PdfDocument document) {
        return new PdfProcessorTask(document);
    }

    /** The engine's configuration for this job: the document's pages. */
    public NativeProcessorConfiguration toProcessorConfiguration() {
        return new NativeProcessorConfiguration(document.getPageCount());
    }

    public PdfDocument getDocument() {
        return document;
    }
}

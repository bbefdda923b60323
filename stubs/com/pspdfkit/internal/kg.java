// Stand-in for the PDF SDK's internal processor glue com.pspdfkit.internal.kg (the SDK is served by no registry), written
// from its callers, the processing jobs that write to a file or a stream: the passwords a job's output gets, and the
// engine delegate that reports to the job's emitter (progress as ProcessorProgress, then completion or the engine's error).
package com.pspdfkit.internal;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessorDelegate;

import io.reactivex.FlowableEmitter;

import java.io.IOException;

public final class kg {
    private kg() {
    }

    /** The options given for the output win over the task's own; with neither, the output has no password. */
    public static NativeDocumentSecurityOptions a(DocumentSaveOptions taskOptions, DocumentSaveOptions outputOptions) {
        DocumentSaveOptions options = outputOptions != null ? outputOptions : taskOptions;
        String password = options != null ? options.getPassword() : null;
        return new NativeDocumentSecurityOptions(password, password);
    }

    public static NativeProcessorDelegate a(FlowableEmitter<PdfProcessor.ProcessorProgress> emitter) {
        return new NativeProcessorDelegate() {
            @Override
            public void progress(int currentPage, int totalPages) {
                emitter.onNext(new PdfProcessor.ProcessorProgress(currentPage, totalPages));
            }

            @Override
            public void completion(boolean success, String error) {
                if (success) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new IOException(error));
                }
            }
        };
    }
}

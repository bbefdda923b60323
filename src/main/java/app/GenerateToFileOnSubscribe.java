/*
 * Turns a PDF processor task into a Flowable that writes the processed document to a file. The
 * constructor only stores the task, the caller's save options and the output file, so no work
 * starts until a subscriber attaches. On each subscription, subscribe converts the task into a
 * native processor configuration. It merges the task's own save options with the supplied ones
 * into native security options. It then starts native asynchronous generation into the file's
 * absolute path, handing over the emitter wrapped by kg.a.
 */
package app;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.kg;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.File;
import java.util.EnumSet;

public final class GenerateToFileOnSubscribe implements FlowableOnSubscribe {
    private PdfProcessorTask task;
    private DocumentSaveOptions security;
    private File outputFile;

    public GenerateToFileOnSubscribe(PdfProcessorTask pdfProcessorTask, DocumentSaveOptions securityOptions, File file) {
        this.task = pdfProcessorTask;
        this.security = securityOptions;
        this.outputFile = file;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        NativeProcessorConfiguration configuration = this.task.toProcessorConfiguration();
        NativeDocumentSecurityOptions securityOptions = kg.a(this.task.saveOptions, this.security);
        // The flag set is empty, so no extra native save flags are requested beyond the security
        // options.
        NativeDocumentSaveOptions saveOptions = new NativeDocumentSaveOptions(securityOptions, EnumSet.noneOf(NativeDocumentSaveFlags.class));
        // The call is asynchronous and subscribe returns without waiting. Each new subscription
        // starts another generation run into the same output path.
        NativeProcessor.asyncGenerateToFile(configuration, kg.a(emitter), saveOptions, this.outputFile.getAbsolutePath());
    }
}

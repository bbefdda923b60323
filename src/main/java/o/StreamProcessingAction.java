/*
 * Runs a processor task when the Flowable is subscribed, writing the generated document to an
 * output stream. The task's own save options and the given DocumentSaveOptions are merged into
 * native security options. Progress and results reach the subscriber through an emitter adapter.
 * Each subscription starts a new generation against the same stream.
 */
package o;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.fi;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.kg;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.OutputStream;
import java.util.EnumSet;

public final class StreamProcessingAction implements FlowableOnSubscribe {

    private PdfProcessorTask task;
    private DocumentSaveOptions options;
    private OutputStream outputStream;

    @Override // io.reactivex.FlowableOnSubscribe
    public final void subscribe(FlowableEmitter emitter) {
        PdfProcessorTask task = this.task;
        DocumentSaveOptions securityOptions = this.options;
        OutputStream stream = this.outputStream;
        // The native configuration is built at subscribe time, so it reflects the task's state
        // then, not at construction.
        NativeProcessorConfiguration configuration = task.toProcessorConfiguration();
        NativeDocumentSecurityOptions nativeSecurityOptions = kg.a(task.saveOptions, securityOptions);
        // No save flags are set; only the security options go to the native side.
        NativeDocumentSaveOptions saveOptions = new NativeDocumentSaveOptions(nativeSecurityOptions, EnumSet.noneOf(NativeDocumentSaveFlags.class));
        // Generation runs asynchronously. The stream is wrapped by fi as the data sink, and the
        // emitter is adapted by kg.a to receive events.
        NativeProcessor.asyncGenerateToDataSink(configuration, kg.a(emitter), saveOptions, new fi(stream));
    }

    public StreamProcessingAction(PdfProcessorTask task, DocumentSaveOptions options, OutputStream outputStream) {
        this.task = task;
        this.options = options;
        this.outputStream = outputStream;
    }
}

package o;

import com.pspdfkit.document.processor.PdfProcessor;

import io.reactivex.functions.Consumer;

/** Hands each progress report of a processing job to its listener, if it has one. */
public final class ProgressForwarder implements Consumer<PdfProcessor.ProcessorProgress> {
    private final ProcessedFiles.ProgressListener listener;

    public ProgressForwarder(ProcessedFiles.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(PdfProcessor.ProcessorProgress progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}

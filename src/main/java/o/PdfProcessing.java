package o;

import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.io.File;

import app.GenerateToFileOnSubscribe;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/** Runs a processing task into a file; the flow reports the pages done and ends when the file is written. */
public final class PdfProcessing {
    private PdfProcessing() {
    }

    public static Flowable<PdfProcessor.ProcessorProgress> process(PdfProcessorTask task, File outputFile) {
        return Flowable.create(new GenerateToFileOnSubscribe(task, null, outputFile), BackpressureStrategy.BUFFER);
    }
}

/*
 * Sets up a PDF processing run. call chooses an output file name, starts PdfProcessing.process
 * writing to that file, and forwards progress to a listener. It returns a Single that yields the
 * file's Uri once processing completes.
 */
package o;

import io.reactivex.internal.functions.ObjectHelper;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.kk;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.concurrent.Callable;

public final class PdfProcessCallable implements Callable {
    private Context context;
    private String baseName;
    private PdfDocument document;
    private PdfProcessorTask task;
    private ProcessedFiles.ProgressListener listener;

    public PdfProcessCallable(Context context, String baseName, PdfDocument document, PdfProcessorTask task, ProcessedFiles.ProgressListener listener) {
        this.context = context;
        this.baseName = baseName;
        this.document = document;
        this.task = task;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        final Context context = this.context;
        final String baseName = this.baseName;
        final PdfDocument document = this.document;
        final PdfProcessorTask task = this.task;
        final ProcessedFiles.ProgressListener listener = this.listener;
        // An empty or null baseName falls back to kk.a(context, document). For example, a baseName
        // of "report" gives "report.pdf".
        final File file = ProcessedFiles.createOutputFile(context, TextUtils.isEmpty(baseName) ? kk.a(context, document) + ".pdf" : baseName + ".pdf");
        // Progress events the listener cannot keep up with are dropped rather than buffered, and
        // ignoreElements keeps only the completion or the error.
        Completable completion = PdfProcessing.process(task, file).onBackpressureDrop().doOnNext(new ProgressForwarder(listener)).ignoreElements();
        // Supplies the Single's value after completion; an error from processing reaches the
        // Single instead.
        Callable callable = () -> Uri.fromFile(file);
        ObjectHelper.requireNonNull(callable, "completionValueSupplier is null");
        return RxJavaPlugins.onAssembly(new CompletableToSingle(completion, callable, null));
    }
}

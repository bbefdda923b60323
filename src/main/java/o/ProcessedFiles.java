package o;

import android.content.Context;

import com.pspdfkit.document.processor.PdfProcessor;

import java.io.File;

/** Where processed copies of documents are written (the cache's "processed" folder), and who hears of the progress. */
public final class ProcessedFiles {
    public interface ProgressListener {
        void onProgress(PdfProcessor.ProcessorProgress progress);
    }

    private ProcessedFiles() {
    }

    /** A fresh file of that name: an older one is deleted first. */
    public static File createOutputFile(Context context, String fileName) {
        File dir = new File(context.getCacheDir(), "processed");
        dir.mkdirs();
        File file = new File(dir, fileName);
        file.delete();
        return file;
    }
}

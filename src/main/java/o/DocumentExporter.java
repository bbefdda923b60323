package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;

public interface DocumentExporter {
    DocumentHandle getDocument();

    SaveOperation saveDocument(Context context, OutputStream outputStream, SaveOptions options);

    SaveOperation saveDocument(Context context, SaveOptions options);

    /**
     * Writes only the pages in pageIndexes to outputStream; being a Set, an index cannot repeat.
     */
    SaveOperation exportPages(Context context, OutputStream outputStream, Set<Integer> pageIndexes,
            SaveOptions options);
}

/*
 * Contract for writing a PdfDocument out through RxJava Completables: saving to a given
 * OutputStream or without one, or exporting only chosen pages.
 */
package o;

import android.content.Context;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.Completable;

import java.io.OutputStream;
import java.util.Set;

public interface DocumentExporter {
    PdfDocument getDocument();

    Completable saveDocument(Context context, OutputStream outputStream, DocumentSaveOptions options);

    Completable saveDocument(Context context, DocumentSaveOptions options);

    /**
     * Page indexes come as a Set, so a repeated index counts once.
     */
    Completable exportPages(Context context, OutputStream outputStream, Set<Integer> pageIndexes,
            DocumentSaveOptions options);
}

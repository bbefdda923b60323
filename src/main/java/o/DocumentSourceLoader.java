/*
 * Callable that opens a PDF from a stored Context and DocumentSource through
 * PdfDocumentLoader.openDocument, so the load can be handed to an executor. Any IOException from
 * loading propagates out of call.
 */
package o;

import android.content.Context;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.internal.ik;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DocumentSourceLoader implements Callable {
    private Context context;
    private DocumentSource documentSource;

    public DocumentSourceLoader(Context context, DocumentSource documentSource) {
        this.context = context;
        this.documentSource = documentSource;
    }

    @Override
    public final Object call() throws IOException {
        Context context = this.context;
        DocumentSource documentSource = this.documentSource;
        // Both arguments go through ik.a with their names before the load starts.
        ik.a(context, "context");
        ik.a(documentSource, "documentSource");
        return PdfDocumentLoader.openDocument(context, documentSource);
    }
}

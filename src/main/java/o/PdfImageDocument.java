/*
 * Gives a document model and the source of its image document.
 */
package o;

import app.DocumentModel;
import com.pspdfkit.document.DocumentSource;

public interface PdfImageDocument {
    DocumentModel getDocument();

    DocumentSource getImageDocumentSource();
}

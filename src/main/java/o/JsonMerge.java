package o;

import app.DocumentModel;
import com.pspdfkit.document.DocumentSource;

public interface JsonMerge {
    DocumentModel getDocument();

    DocumentSource getImageDocumentSource();
}

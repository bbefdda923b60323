package o;

public interface JsonMerge {
    DocumentModel getDocument();

    ImageSource getImageDocumentSource();
}

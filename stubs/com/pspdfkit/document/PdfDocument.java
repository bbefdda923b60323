// Stand-in for the PDF SDK's com.pspdfkit.document.PdfDocument (the SDK is served by no registry):
// an opened document with its page count, page sizes, permissions and in-memory annotations. Nothing is rendered.
package com.pspdfkit.document;

import android.net.Uri;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import java.io.File;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.forms.FormProvider;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class PdfDocument {
    private final DocumentSource source;
    private final List<Size> pageSizes;
    private final AnnotationProvider annotationProvider = new AnnotationProvider();

    protected PdfDocument(DocumentSource source, List<Size> pageSizes) {
        this.source = source;
        this.pageSizes = pageSizes;
    }

    public DocumentSource getDocumentSource() {
        return source;
    }

    public int getPageCount() {
        return pageSizes.size();
    }

    public Size getPageSize(int pageIndex) {
        return pageSizes.get(pageIndex);
    }

    public PageBinding getPageBinding() {
        return PageBinding.LEFT_EDGE;
    }

    public EnumSet<DocumentPermissions> getPermissions() {
        return EnumSet.allOf(DocumentPermissions.class);
    }

    /** Whether changes can be saved back into the document: its source is a file this app may write. */
    public boolean isValidForEditing() {
        if (!(source.getDataProvider() instanceof ContentResolverDataProvider)) {
            return false;
        }
        Uri uri = ((ContentResolverDataProvider) source.getDataProvider()).getUri();
        return "file".equals(uri.getScheme()) && new File(uri.getPath()).canWrite();
    }

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    /** The document's form elements: none, as no form engine reads them. */
    public FormProvider getFormProvider() {
        return Collections::emptyList;
    }

    public boolean wasModified() {
        return annotationProvider.hasUnsavedChanges();
    }

    /** The annotations stay in memory (no PDF engine writes them into the file); a save marks them saved. */
    public boolean saveIfModified() throws IOException {
        if (!wasModified()) {
            return false;
        }
        annotationProvider.markSaved();
        return true;
    }

    /** No text is extracted from the pages here (no PDF engine), so every page's text is empty. */
    public String getPageText(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index " + pageIndex);
        }
        return "";
    }
}

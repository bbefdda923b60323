// Stand-in for the PDF SDK's com.pspdfkit.document.PdfDocument (the SDK is served by no registry):
// an opened document with its page count, page sizes, permissions and in-memory annotations. Nothing is rendered.
package com.pspdfkit.document;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.utils.Size;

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

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }
}

/*
 * Contract for an opened document. It covers page count, size, rotation, labels and text, the
 * permission set, and access to the annotation, bookmark, form and embedded-file providers, plus
 * cache control and saving.
 */
package app;

import android.graphics.RectF;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.forms.FormProvider;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;

import o.AnnotationManager;

public interface DocumentModel {
    AnnotationManager getAnnotationProvider();

    BookmarkStore getBookmarkProvider();

    DocumentSource getDocumentSource();

    List<DocumentSource> getDocumentSources();

    EmbeddedFilesProvider getEmbeddedFilesProvider();

    FormProvider getFormProvider();

    PageBinding getPageBinding();

    int getPageCount();

    String getPageLabel(int pageIndex, boolean withDefault);

    int getPageRotation(int pageIndex);

    Size getPageSize(int pageIndex);

    String getPageText(int pageIndex);

    /**
     * This overload and getPageTextRects take a page index plus a start offset and a length, so
     * the result covers only that range of the page text.
     */
    String getPageText(int pageIndex, int start, int length);

    List<RectF> getPageTextRects(int pageIndex, int start, int length, boolean option);

    EnumSet<DocumentPermissions> getPermissions();

    String getTitle();

    String getUid();

    boolean hasOutline();

    boolean hasPermission(DocumentPermissions permission);

    void initPageCache();

    void invalidateCache();

    boolean isValidForEditing();

    /**
     * Both save methods declare IOException, so callers must handle a failed write; saveIfModified
     * also reports a boolean result.
     */
    void save(String path) throws IOException;

    boolean saveIfModified() throws IOException;

    boolean wasModified();
}

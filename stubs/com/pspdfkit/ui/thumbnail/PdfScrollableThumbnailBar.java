// Stand-in for the PDF SDK's com.pspdfkit.ui.thumbnail.PdfScrollableThumbnailBar (the SDK is served by no registry; nothing
// is rendered): a plain view in place of the scrollable thumbnail bar, keeping its document and selected page.
package com.pspdfkit.ui.thumbnail;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class PdfScrollableThumbnailBar extends FrameLayout implements PdfThumbnailBarController {
    private PdfDocument document;
    /** The thumbnails' adapter (none while nothing is rendered), positions waiting to be redrawn and posted callbacks. */
    public RecyclerView.Adapter<?> adapter;
    public final List<Integer> pendingItemChanges = new ArrayList<>();
    public final List<Runnable> pendingCallbacks = new ArrayList<>();
    private int selectedPage;
    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void onDocumentLoaded(PdfDocument loaded) {
            setDocument(loaded);
        }

        @Override
        public void onPageChanged(PdfDocument changed, int pageIndex) {
            setSelectedPage(pageIndex);
        }
    };

    public PdfScrollableThumbnailBar(Context context) {
        super(context);
    }

    public void setDocument(PdfDocument document) {
        this.document = document;
        selectedPage = 0;
    }

    public void setSelectedPage(int pageIndex) {
        selectedPage = pageIndex;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    @Override
    public DocumentListener getDocumentListener() {
        return documentListener;
    }
}

package internal;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

import common.NavDocView;

public final class DocumentNavView extends NavDocView<DocumentNavDoc, DocumentNavFragment> {
    public DocumentNavView(DocumentNavFragment documentNavFragment, DocumentNavDoc documentNavDoc, ViewGroup viewGroup) {
        super(documentNavFragment, documentNavDoc, viewGroup);
    }

    /**
     * Document nav views have no view holder; null is returned every time, so theming skips it.
     */
    @Override
    public final NavDocView.ViewHolder getViewHolder() {
        return null;
    }
}

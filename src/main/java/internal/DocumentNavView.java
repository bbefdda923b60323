package internal;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class DocumentNavView extends BaseNavView<DocumentNavDoc, DocumentNavFragment> {
    public DocumentNavView(DocumentNavFragment documentNavFragment, DocumentNavDoc documentNavDoc, ViewGroup viewGroup) {
        super(documentNavFragment, documentNavDoc, viewGroup);
    }

    /**
     * Document nav views never create a NavViewConfig; null is returned every time.
     */
    @Override
    public final BaseNavView.NavViewConfig createConfig() {
        return null;
    }
}

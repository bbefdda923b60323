// Stand-in for the PDF SDK's com.pspdfkit.document.editor.page.NewPageFactory (the SDK is served by no registry): hands the
// document editor a new page, or tells it that none is coming.
package com.pspdfkit.document.editor.page;

import com.pspdfkit.document.processor.NewPage;

public interface NewPageFactory {
    interface OnNewPageReadyListener {
        void onNewPageReady(NewPage newPage);

        void onCancelled();
    }

    void onCreateNewPage(OnNewPageReadyListener callback);
}

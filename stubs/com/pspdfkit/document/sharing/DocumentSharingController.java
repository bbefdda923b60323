// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DocumentSharingController (the SDK is served by no registry):
// drives one share of a document from a context and is told how the prepared file turned out.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.net.Uri;

public abstract class DocumentSharingController {
    private final Context context;

    protected DocumentSharingController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSharingError();

    public abstract void onSharingFinished(Uri shareUri);
}

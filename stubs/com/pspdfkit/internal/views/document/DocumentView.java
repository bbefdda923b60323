// Stand-in for the PDF SDK's com.pspdfkit.internal.views.document.DocumentView (the SDK is served by no registry; nothing is rendered):
// a plain view in place of the page view.
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.widget.FrameLayout;

public class DocumentView extends FrameLayout {
    public DocumentView(Context context) {
        super(context);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.search.AbstractPdfSearchView (the SDK is served by no registry; nothing is rendered): base view of a search UI.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.widget.FrameLayout;

public class AbstractPdfSearchView extends FrameLayout {
    public AbstractPdfSearchView(Context context) {
        super(context);
    }
}

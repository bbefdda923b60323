// Stand-in for the PDF SDK's com.pspdfkit.ui.redaction.RedactionView (the SDK is served by no registry; nothing is rendered):
// the redaction panel's view, which tells its listener when redactions are applied or cleared and when its button slides in.
package com.pspdfkit.ui.redaction;

import android.content.Context;
import android.widget.FrameLayout;

public class RedactionView extends FrameLayout {
    public interface RedactionViewListener {
        void onRedactionButtonSlidingInside();

        void onRedactionsApplied();

        void onRedactionsCleared();
    }

    public RedactionViewListener listener;

    public RedactionView(Context context) {
        super(context);
    }

    public void setListener(RedactionViewListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.redaction.RedactionView (the SDK is served by no registry; nothing is rendered):
// the redaction panel's view, which tells its listener when redactions are applied or cleared and when its button slides in.
// Its content slides in when expanded and out when collapsed; the code's toggle listener decides which.
package com.pspdfkit.ui.redaction;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class RedactionView extends FrameLayout {
    public interface RedactionViewListener {
        void onRedactionButtonSlidingInside();

        void onRedactionsApplied();

        void onRedactionsCleared();

        void onRedactionButtonExpanding();

        void onRedactionButtonExpanded();

        void onRedactionButtonCollapsing();
    }

    public RedactionViewListener listener;
    public boolean expanded;
    public final View contentView;

    public RedactionView(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        addView(contentView);
    }

    public void collapse(boolean animate) {
        expanded = false;
        contentView.animate().setDuration(animate ? 250 : 0).translationX(contentView.getWidth());
    }

    public void setListener(RedactionViewListener listener) {
        this.listener = listener;
    }
}

// Stand-in for the PDF SDK's internal popup toolbar view com.pspdfkit.internal.hk (the SDK is served by no registry; nothing
// is rendered), written from its caller, the popup toolbar: a plain row that keeps whether its overflow items are open and
// the listener its item, overflow and back buttons would tell.
package com.pspdfkit.internal;

import android.content.Context;
import android.widget.LinearLayout;

import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem;

public class hk extends LinearLayout {
    public interface a {
        void onBackItemClicked();

        void onOverflowItemClicked();

        void onItemClicked(PopupToolbarMenuItem item);
    }

    private a listener;
    private boolean overflowShown;

    public hk(Context context) {
        super(context);
    }

    public void setOnPopupToolbarViewItemClickedListener(a listener) {
        this.listener = listener;
    }

    /** Back from the overflow items to the main ones. */
    public void b() {
        overflowShown = false;
    }

    /** Opens the overflow items. */
    public void e() {
        overflowShown = true;
    }
}

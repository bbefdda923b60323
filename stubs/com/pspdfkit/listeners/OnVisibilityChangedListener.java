// Stand-in for the PDF SDK's com.pspdfkit.listeners.OnVisibilityChangedListener (the SDK is served by no registry):
// told when one of the SDK's views is shown or hidden.
package com.pspdfkit.listeners;

import android.view.View;

public interface OnVisibilityChangedListener {
    void onShow(View view);

    void onHide(View view);
}

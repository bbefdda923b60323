// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.ActionSender (the SDK is served by no registry):
// where an action was triggered from: a page point.
package com.pspdfkit.annotations.actions;

import android.graphics.PointF;

public class ActionSender {
    private final PointF point;

    public ActionSender(PointF point) {
        this.point = point;
    }

    public PointF getPoint() {
        return point;
    }
}

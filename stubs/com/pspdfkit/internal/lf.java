// Stand-in for the PDF SDK's internal rectangle helper com.pspdfkit.internal.lf (the SDK is served by no registry),
// written from its caller, the text block ordering: the rectangle around page rectangles (page coordinates, y upwards).
package com.pspdfkit.internal;

import android.graphics.RectF;

import java.util.List;

public final class lf {
    private lf() {
    }

    public static RectF a(List<RectF> rects) {
        RectF all = null;
        for (RectF r : rects) {
            if (all == null) {
                all = new RectF(r);
            } else {
                all.set(Math.min(all.left, r.left), Math.max(all.top, r.top), Math.max(all.right, r.right), Math.min(all.bottom, r.bottom));
            }
        }
        return all != null ? all : new RectF();
    }
}

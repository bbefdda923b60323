// Stand-in for the PDF SDK's internal rectangle helper com.pspdfkit.internal.lf (the SDK is served by no registry),
// written from its callers, the text block ordering and the text markup annotation: the rectangle around page rectangles
// (page coordinates, y upwards), and the largest and smallest of some coordinates.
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

    public static float a(float... values) {
        float max = values[0];
        for (float v : values) {
            max = Math.max(max, v);
        }
        return max;
    }

    public static float b(float... values) {
        float min = values[0];
        for (float v : values) {
            min = Math.min(min, v);
        }
        return min;
    }
}

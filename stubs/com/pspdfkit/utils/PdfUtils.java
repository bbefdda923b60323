// Stand-in for the PDF SDK's com.pspdfkit.utils.PdfUtils (the SDK is served by no registry): rectangle helpers in PDF coordinates.
package com.pspdfkit.utils;

import android.graphics.RectF;

import java.util.List;

public final class PdfUtils {
    private PdfUtils() {
    }

    /** Union of PDF rectangles (y grows upwards, so top is the larger value). */
    public static RectF createPdfRectUnion(List<RectF> rects) {
        RectF union = null;
        for (RectF r : rects) {
            if (union == null) {
                union = new RectF(r);
            } else {
                union.left = Math.min(union.left, r.left);
                union.right = Math.max(union.right, r.right);
                union.top = Math.max(union.top, r.top);
                union.bottom = Math.min(union.bottom, r.bottom);
            }
        }
        return union != null ? union : new RectF();
    }
}

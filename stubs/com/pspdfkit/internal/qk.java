// Stand-in for the PDF SDK's internal page geometry helper com.pspdfkit.internal.qk (the SDK is served by no registry),
// written from its callers, the creation inspector previews: the matrix from PDF page points to the fragment's view pixels.
// No page is rendered, so there is no zoom: a point is drawn as one density-independent pixel.
package com.pspdfkit.internal;

import android.graphics.Matrix;

import com.pspdfkit.ui.PdfFragment;

public final class qk {
    private qk() {
    }

    public static void a(PdfFragment fragment, Matrix matrix) {
        float density = fragment.getResources().getDisplayMetrics().density;
        matrix.setScale(density, density);
    }
}

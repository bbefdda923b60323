// Stand-in for the PDF SDK's internal side of a PdfFragment (the SDK is served by no registry; its class name is not known, so
// this one is named for what it is), written from its callers, the popup toolbars: the page-to-view mapping of the
// fragment's pages (no zoom: see qk) and its annotation paste manager.
package com.pspdfkit.internal;

import android.graphics.Matrix;

import com.pspdfkit.ui.PdfFragment;

public final class PdfFragmentInternals {
    private final ViewCoordinator viewCoordinator;
    private final t5 pasteManager = new t5();

    public PdfFragmentInternals(PdfFragment fragment) {
        viewCoordinator = new ViewCoordinator(fragment);
    }

    public ViewCoordinator getViewCoordinator() {
        return viewCoordinator;
    }

    public t5 getPasteManager() {
        return pasteManager;
    }

    public static final class ViewCoordinator {
        private final PdfFragment fragment;

        ViewCoordinator(PdfFragment fragment) {
            this.fragment = fragment;
        }

        /** Fills the matrix from the page's PDF points to the fragment's view. */
        public void a(int pageIndex, Matrix matrix) {
            qk.a(fragment, matrix);
        }
    }
}

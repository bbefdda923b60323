// Stand-in for the PDF SDK's com.pspdfkit.listeners.DocumentListener (the SDK is served by no registry):
// told by PdfFragment when its document loads or fails and when the current page changes; the click, zoom and save
// callbacks are never called, as nothing is drawn, clicked or saved here.
package com.pspdfkit.listeners;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;

import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {
    default void onDocumentLoaded(PdfDocument document) {
    }

    default void onDocumentLoadFailed(Throwable exception) {
    }

    default void onPageChanged(PdfDocument document, int pageIndex) {
    }

    default boolean onDocumentClick() {
        return false;
    }

    default void onDocumentZoomed(PdfDocument document, int pageIndex, float scaleFactor) {
    }

    default boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF pagePosition, Annotation clickedAnnotation) {
        return false;
    }

    default void onPageUpdated(PdfDocument document, int pageIndex) {
    }

    /** Returning false stops the save. */
    default boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions) {
        return true;
    }

    default void onDocumentSaved(PdfDocument document) {
    }

    default void onDocumentSaveFailed(PdfDocument document, Throwable exception) {
    }

    default void onDocumentSaveCancelled(PdfDocument document) {
    }
}

/*
 * No-op base implementation of DocumentListener, so that subclasses override only the callbacks
 * they need. Each void callback has an empty body. The two click callbacks return false and
 * onDocumentSave returns true.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

public class SimpleDocumentListener implements DocumentListener {
    @Override
    public void onDocumentLoaded(PdfDocument document) {
    }

    @Override
    public void onDocumentLoadFailed(Throwable th) {
    }

    @Override
    public boolean onDocumentClick() {
        // Returning false leaves the click unhandled by this listener.
        return false;
    }

    @Override
    public void onPageChanged(PdfDocument document, int i) {
    }

    @Override
    public void onDocumentZoomed(PdfDocument document, int i, float f) {
    }

    @Override
    public boolean onPageClick(PdfDocument document, int i, MotionEvent motionEvent, PointF pointF, Annotation pageClickOverrides) {
        // Returning false leaves the page click unhandled by this listener.
        return false;
    }

    @Override
    public void onPageUpdated(PdfDocument document, int i) {
    }

    @Override
    public boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions) {
        // Returning true lets the save go ahead. A subclass can return false to stop it.
        return true;
    }

    @Override
    public void onDocumentSaved(PdfDocument document) {
    }

    @Override
    public void onDocumentSaveFailed(PdfDocument document, Throwable th) {
    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument document) {
    }
}

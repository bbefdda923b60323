package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class SimpleDocumentListener implements DocumentListener {
    @Override
    public void onDocumentLoaded(Document document) {
    }

    @Override
    public void onDocumentLoadFailed(Throwable th) {
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }

    @Override
    public void onPageChanged(Document document, int i) {
    }

    @Override
    public void onDocumentZoomed(Document document, int i, float f) {
    }

    @Override
    public boolean onPageClick(Document document, int i, MotionEvent motionEvent, PointF pointF, PageClickOverrides pageClickOverrides) {
        return false;
    }

    @Override
    public void onPageUpdated(Document document, int i) {
    }

    @Override
    public boolean onDocumentSave(Document document, SaveOptions saveOptions) {
        return true;
    }

    @Override
    public void onDocumentSaved(Document document) {
    }

    @Override
    public void onDocumentSaveFailed(Document document, Throwable th) {
    }

    @Override
    public void onDocumentSaveCancelled(Document document) {
    }
}

/*
 * Global layout listener that writes saved text back into a text input inspector view, passing
 * true as setValue's second argument.
 */
package app;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class TextInputInspectorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextInputInspectorView inspectorView;
    private TextInputInspectorView.SavedState savedState;

    @Override
    public final void onGlobalLayout() {
        // Nothing here removes this listener, so the value is set again on each layout pass while
        // it stays registered.
        this.inspectorView.setValue(this.savedState.text, true);
    }

    public TextInputInspectorLayoutListener(TextInputInspectorView textInputInspectorView, TextInputInspectorView.SavedState savedState) {
        this.inspectorView = textInputInspectorView;
        this.savedState = savedState;
    }
}

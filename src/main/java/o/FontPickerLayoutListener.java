package o;

import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

/**
 * Opens the font list (not animated) on every layout pass, because it is never removed here.
 */
public final class FontPickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private FontPickerInspectorView $this_apply;

    public FontPickerLayoutListener(FontPickerInspectorView view) {
        this.$this_apply = view;
    }

    @Override  // android.view.ViewTreeObserver$OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.$this_apply.showFontList(false);
    }
}

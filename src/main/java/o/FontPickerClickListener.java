package o;

import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontPickerClickListener implements View.OnClickListener {

    @NonNull
    private FontPickerInspectorView inspectorView;

    public FontPickerClickListener(@NonNull FontPickerInspectorView view) {
        this.inspectorView = view;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the font list (animated), whichever view was clicked.
        inspectorView.showFontList(true);
    }
}

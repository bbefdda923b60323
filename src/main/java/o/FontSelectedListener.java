package o;

import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontSelectedListener implements FontPickerInspectorView.read {
    private FontPickerInspectorView view;

    @Override
    public final void onFontSelected(FontItem uniqueIdentifier) {
        // Forwards each selected font to the picker view, always with the flag set to true.
        this.view.IconCompatParcelizer(uniqueIdentifier, true);
    }

    public FontSelectedListener(FontPickerInspectorView fontPickerInspectorView) {
        this.view = fontPickerInspectorView;
    }
}

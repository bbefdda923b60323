/*
 * Passes each font chosen in the picker back to the FontPickerInspectorView given at construction,
 * calling setFont with true as second argument.
 */
package o;

import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

public final class FontSelectedListener implements FontPickerInspectorView.FontPickerListener {
    private FontPickerInspectorView view;

    @Override
    public final void onFontSelected(Font uniqueIdentifier) {
        this.view.setFont(uniqueIdentifier, true);
    }

    public FontSelectedListener(FontPickerInspectorView fontPickerInspectorView) {
        this.view = fontPickerInspectorView;
    }
}

/*
 * Relays each picked color to the ColorPickerInspectorView given at construction, ignoring which
 * inspector view reported it, and passes true as setColor's second argument.
 */
package o;

import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerListener implements ColorPickerInspectorView.OnColorPickedListener {
    private ColorPickerInspectorView colorPickerView;

    public ColorPickerListener(ColorPickerInspectorView colorPickerInspectorView) {
        this.colorPickerView = colorPickerInspectorView;
    }

    @Override
    public final void onColorPicked(PropertyInspectorView inspectorView, int i) {
        this.colorPickerView.setColor(i, true);
    }
}

/*
 * Click listener bound to one ColorPickerInspectorView: each click passes that view's
 * write.getView() result and its read value to the view's ColorPickerListener, with the last
 * argument fixed to true.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

public final class ColorPickerClickListener implements View.OnClickListener {
    private ColorPickerInspectorView $this_apply;

    public ColorPickerClickListener(ColorPickerInspectorView inspectorView) {
        this.$this_apply = inspectorView;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        ColorPickerInspectorView inspectorView = this.$this_apply;
        ColorPickerListener listener = inspectorView.AudioAttributesCompatParcelizer;
        // When no listener is set, the click does nothing.
        if(listener != null) {
            listener.onColorSelected(inspectorView.write.getView(), inspectorView.read, true);
        }
    }
}

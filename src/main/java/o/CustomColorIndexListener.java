/*
 * Handles an index callback from an x5.d source for the CustomColorPickerInspectorDetailView that
 * owns the wrapped listener. The index is passed to two static helpers on that view. Then the
 * selection indicator is switched on for one child view and off for the other.
 */
package o;

import com.pspdfkit.internal.x5;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView;
import com.pspdfkit.ui.inspector.views.CustomColorPickerInspectorDetailView$3;

public final class CustomColorIndexListener implements x5.d {
    private CustomColorPickerInspectorDetailView$3 listener;

    public CustomColorIndexListener(CustomColorPickerInspectorDetailView$3 listener) {
        this.listener = listener;
    }

    @Override  // com.pspdfkit.internal.x5$d
    public final void a(int index) {
        CustomColorPickerInspectorDetailView.read(this.listener.this$0, index);
        CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.listener.this$0, index);
        // Each child is fetched again and null-checked before use, so an absent child is skipped.
        // The two flags are set opposite, so only the first child shows a selection indicator
        // after this call.
        if(CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(this.listener.this$0) != null) {
            CustomColorPickerInspectorDetailView.AudioAttributesCompatParcelizer(this.listener.this$0).setShowSelectionIndicator(true);
        }
        if(CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.listener.this$0) != null) {
            CustomColorPickerInspectorDetailView.IconCompatParcelizer(this.listener.this$0).setShowSelectionIndicator(false);
        }
    }
}

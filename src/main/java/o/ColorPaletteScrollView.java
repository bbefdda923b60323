/*
 * A scrolling inspector view that holds a color picker built from a copy of the given colors, with
 * the constructor's int passed on to the picker, and reports heights to the surrounding inspector.
 * The minimum height comes from the picker's measurement at the current width and the number of
 * colors, and the maximum is the picker's measured height. Controller binding, show and hide
 * callbacks and state saving do nothing here. Color-picked listeners are forwarded to the picker
 * wrapped in an adapter.
 */
package o;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.views.picker.a;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public final class ColorPaletteScrollView extends ScrollView implements ColorPickerInspectorView.read {
    /**
     * A copy of the constructor list, so later changes to the caller's list change neither the
     * palette nor the height calculation.
     */
    private final List<Integer> colors;
    private a colorPicker;

    @Override
    public final void bindController(InspectorController controller) {
    }

    @Override
    public final void unbindController() {
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        // Height values read measured sizes, so they are only meaningful after layout; before
        // measurement they are zero.
        return this.colorPicker.getMeasuredHeight();
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return getMinimumHeight();
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final int getMinimumHeight() {
        // The row height is scaled by colors / 5, capped at 1.5. With 3 colors the factor is 0.6;
        // with 8 colors it is min(1.6, 1.5) = 1.5. The product is cast to int at the end.
        return (int) ((this.colorPicker.a(getMeasuredWidth()) + 10) * Math.min(this.colors.size() / 5.0f, 1.5d));
    }

    @Override
    public final void setOnColorPickedListener(ColorPickerInspectorView.AudioAttributesCompatParcelizer listener) {
        // A null listener clears the picker's listener instead of being wrapped.
        if (listener != null) {
            this.colorPicker.setOnColorPickedListener(new ColorPickedListenerAdapter(this, listener));
        } else {
            this.colorPicker.setOnColorPickedListener(null);
        }
    }

    @Override
    public final Parcelable IconCompatParcelizer() {
        // No state is saved here, and setState ignores whatever it receives.
        return null;
    }

    @Override
    public final void setState(Parcelable parcelable) {
    }

    public final void setShowSelectionIndicator(boolean z) {
        this.colorPicker.setShowSelectionIndicator(z);
    }

    public ColorPaletteScrollView(Context context, List<Integer> list, int i) {
        super(context);
        ik.a((Object) list, "colors");
        this.colors = new ArrayList<>(list);
        this.colorPicker = new a(context, this.colors, false);
        this.colorPicker.setShowSelectionIndicator(true);
        this.colorPicker.b(i);
        // -1 for both dimensions is MATCH_PARENT, so the picker fills the scroll view.
        addView(this.colorPicker, new ViewGroup.LayoutParams(-1, -1));
    }
}

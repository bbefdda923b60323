// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ColorPickerInspectorView (the SDK is served by no registry):
// holds the picked colour and tells its listener when it changes.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

public class ColorPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public interface OnColorPickedListener {
        void onColorPicked(PropertyInspectorView view, int color);
    }

    private final OnColorPickedListener listener;
    private int color;

    public ColorPickerInspectorView(Context context, int color, OnColorPickedListener listener) {
        super(context);
        this.color = color;
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color, boolean notifyListener) {
        this.color = color;
        if (notifyListener && listener != null) {
            listener.onColorPicked(this, color);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}

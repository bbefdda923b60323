// Stand-in for the PDF SDK's internal option picker row com.pspdfkit.internal.views.inspector.views.a (the SDK is served by
// no registry), written from its subclasses, the border style and line end pickers: a label and one image button an option,
// the selected one activated; a tap selects an option and hands its value to onItemPicked.
package com.pspdfkit.internal.views.inspector.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pspdfkit.internal.pk;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

import java.util.List;

public abstract class a<T> extends LinearLayout implements PropertyInspectorView {
    /** One option: its preview and its value. */
    public static class b<T> {
        final Drawable drawable;
        final T value;

        public b(Drawable drawable, T value) {
            this.drawable = drawable;
            this.value = value;
        }
    }

    public a(Context context, String label, List<b<T>> items, T selected) {
        super(context);
        pk style = pk.a(context);
        setPadding(style.b(), style.g(), style.b(), style.g());
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(style.e());
        addView(labelView);
        for (b<T> item : items) {
            ImageView option = new ImageView(context);
            option.setImageDrawable(item.drawable);
            option.setActivated(item.value.equals(selected));
            option.setOnClickListener(v -> {
                for (int i = 1; i < getChildCount(); i++) {
                    getChildAt(i).setActivated(getChildAt(i) == v);
                }
                onItemPicked(item.value);
            });
            addView(option, new LayoutParams(0, style.d(), 1f));
        }
    }

    public abstract void onItemPicked(Object value);

    @Override
    public View getView() {
        return this;
    }
}

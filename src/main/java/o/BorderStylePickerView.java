/*
 * Builds a picker of border style presets and reports the user's choice. createItems pairs each
 * preset with a preview drawable, and findSelected chooses the preset shown as picked. Both are
 * static and run inside the super constructor call, before the listener field is set. When the
 * inherited view reports a pick, onItemPicked casts its tag back to a preset and forwards it to
 * the listener.
 */
package o;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BorderStylePickerView extends a {
    private BorderStylePickerView.OnBorderStylePickedListener listener;

    public BorderStylePickerView(Context context, String buttonLabel, List<BorderStylePreset> items, BorderStylePreset selected, BorderStylePickerView.OnBorderStylePickedListener listener) {
        super(context, buttonLabel, createItems(context, items), findSelected(items, selected));
        this.listener = listener;
    }

    /**
     * Previews share one color from the styling helper and a one-dp line width. They have no line
     * ends, so only the border pattern differs between items.
     */
    private static List<a.b<BorderStylePreset>> createItems(Context context, List<BorderStylePreset> items) {
        List<a.b<BorderStylePreset>> uiItems = new ArrayList();
        pk stylingHelper = pk.a(context);
        // The pixel width is truncated to an int, so at density 1.5 it becomes 1 pixel, and at
        // density 2.0 it becomes 2.
        int thickDefault = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, context.getResources().getDisplayMetrics());
        int defaultColor = stylingHelper.a();
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            BorderStylePreset style = (BorderStylePreset)iterator.next();
            ne drawable = new ne(context, defaultColor, thickDefault, style, LineEndType.NONE, LineEndType.NONE);
            uiItems.add(new a.b<>(drawable, style));
        }

        return uiItems;
    }

    /**
     * Finds the list's own instance for the selected preset. It tries an exact equals match, then
     * styleId and width alone, then the first item. A null selected throws on a non-empty list,
     * and an empty list throws IndexOutOfBoundsException at get(0).
     */
    private static BorderStylePreset findSelected(List<BorderStylePreset> items, BorderStylePreset selected) {
        Iterator iterator = items.iterator();

        BorderStylePreset item;
        while(iterator.hasNext()) {
            item = (BorderStylePreset)iterator.next();
            if (selected.equals(item)) {
                return item;
            }
        }

        // No exact match: fall back to an item with the same style and width
        iterator = items.iterator();

        while(iterator.hasNext()) {
            item = (BorderStylePreset)iterator.next();
            if (selected.styleId == item.styleId && selected.width == item.width) {
                return item;
            }
        }

        return items.get(0);
    }

    @Override
    public void onItemPicked(Object tag) {
        // The tag is the BorderStylePreset attached to the item in createItems.
        BorderStylePreset style = (BorderStylePreset)tag;
        // With no listener, picks are silently ignored.
        if (this.listener != null) {
            this.listener.onBorderStylePicked(this, style);
        }

    }

    public interface OnBorderStylePickedListener {
        void onBorderStylePicked(BorderStylePickerView picker, BorderStylePreset style);
    }
}

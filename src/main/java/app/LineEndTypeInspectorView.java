/*
 * Inspector view that offers a list of line end types to pick from, for either the start or the
 * end of a line. The static buildItems creates one item per supplied type before the superclass is
 * constructed. Each item carries its type as its value, so onItemPicked can cast the picked object
 * back to a LineEndType and pass it on to the optional listener.
 */
package app;

import android.content.Context;
import android.util.TypedValue;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ne;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.views.inspector.views.a;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.List;

public class LineEndTypeInspectorView extends a {
    private LineEndTypePickedListener listener;

    public interface LineEndTypePickedListener {
        void onLineEndTypePicked(LineEndTypeInspectorView view, LineEndType lineEndType);
    }

    public LineEndTypeInspectorView(Context context, String label, List<LineEndType> lineEndTypes, LineEndType lineEndType, boolean atLineStart, LineEndTypePickedListener lineEndTypePickedListener) {
        super(context, label, buildItems(context, lineEndTypes, atLineStart), lineEndType);
        this.listener = lineEndTypePickedListener;
    }

    private static List<a.b<LineEndType>> buildItems(Context context, List<LineEndType> lineEndTypes, boolean atLineStart) {
        ArrayList arrayList = new ArrayList();
        pk styleProvider = pk.a(context);
        // 2dp stroke width for the previews
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, context.getResources().getDisplayMetrics());
        // One colour and one stroke width, read once, are shared by every item in the list.
        int previewColor = styleProvider.a();
        for (LineEndType lineEndType : lineEndTypes) {
            // The type goes into the start or the end slot of the ne arguments depending on
            // atLineStart, and the other slot gets NONE. For example, ARROW with atLineStart false
            // yields start NONE and end ARROW.
            arrayList.add(new a.b(new ne(context, previewColor, (float) strokeWidth, BorderStylePreset.SOLID, atLineStart ? lineEndType : LineEndType.NONE, atLineStart ? LineEndType.NONE : lineEndType), lineEndType));
        }
        return arrayList;
    }

    @Override
    public void onItemPicked(Object item) {
        // The cast holds because buildItems stores each LineEndType as the item's value.
        LineEndType lineEndType = (LineEndType) item;
        LineEndTypePickedListener lineEndTypePickedListener = this.listener;
        // With a null listener a pick does nothing here.
        if (lineEndTypePickedListener != null) {
            lineEndTypePickedListener.onLineEndTypePicked(this, lineEndType);
        }
    }
}

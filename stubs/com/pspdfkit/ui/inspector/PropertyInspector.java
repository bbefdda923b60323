// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.PropertyInspector (the SDK is served by no registry):
// a panel with a title above its inspector views, and the decorations drawn under and over them.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PropertyInspector extends LinearLayout {
    /** Draws under (onDraw) and over (onDrawOver) the inspector's views. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, PropertyInspector inspector) {
        }

        public void onDrawOver(Canvas canvas, PropertyInspector inspector) {
        }

        /** Space to leave around an inspector view, in outRect; none unless a decoration says so. */
        public void getItemOffsets(Rect outRect, PropertyInspectorView view, PropertyInspector inspector) {
        }
    }

    private final TextView title;
    private final List<PropertyInspectorView> inspectorViews = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private boolean cancelOnTouchOutside;

    public PropertyInspector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
    }

    public void setTitle(int titleRes) {
        title.setText(titleRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Public, as inspector controllers keep the panel's state across configuration changes. */
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /** Shows these views below the title in place of the ones shown before. */
    public void setInspectorViews(List<PropertyInspectorView> views, boolean animate) {
        for (PropertyInspectorView view : inspectorViews) {
            removeView(view.getView());
        }
        inspectorViews.clear();
        inspectorViews.addAll(views);
        for (PropertyInspectorView view : views) {
            addView(view.getView());
        }
    }

    /** Takes away the inspector views and the title. */
    public void reset() {
        setInspectorViews(new ArrayList<>(), false);
        title.setText(null);
    }

    /** Whether a touch outside the inspector closes it (kept only: the stand-in's coordinator takes no touches). */
    public void setCancelOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        if (!decorations.contains(decoration)) {
            decorations.add(decoration);
            invalidate();
        }
    }

    public List<ItemDecoration> getItemDecorations() {
        return decorations;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this);
        }
    }
}

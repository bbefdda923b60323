/*
 * Stand-in for the recycler-view fast scroller library (FutureMind's
 * recyclerviewfastscroll; no registry serves it): a vertical track with a handle. Dragging along
 * it scrolls the list to the same fraction of its items, and the handle follows the list's
 * scrolling. Only the members the code calls.
 */
package com.futuremind.recyclerviewfastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends FrameLayout {
    private final View handle;
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads none of the library's own layout attributes, such as its
     * handle colour, and shows no bubble with a section title.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(handle, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int range = view.computeVerticalScrollRange() - view.computeVerticalScrollExtent();
                float fraction = range <= 0 ? 0f : view.computeVerticalScrollOffset() / (float) range;
                handle.setY(fraction * (getHeight() - handle.getHeight()));
            }
        });
    }

    public void setHandleColor(int color) {
        handle.setBackgroundColor(color);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            recyclerView.scrollToPosition(Math.round(fraction * (adapter.getItemCount() - 1)));
            handle.setY(fraction * (getHeight() - handle.getHeight()));
            return true;
        }
        return super.onTouchEvent(event);
    }
}

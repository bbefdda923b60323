// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout (the SDK is served by no registry):
// a FrameLayout that shows one contextual toolbar at a time at its layout position.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.EnumSet;

public class ToolbarCoordinatorLayout extends FrameLayout {
    private View currentToolbar;
    private OnContextualToolbarPositionListener positionListener;

    public ToolbarCoordinatorLayout(Context context) {
        super(context);
    }

    /** Shows the toolbar in place of the one shown before. */
    public void displayContextualToolbar(View toolbar) {
        removeContextualToolbar(false);
        if (toolbar.getParent() instanceof ViewGroup) {
            ((ViewGroup) toolbar.getParent()).removeView(toolbar);
        }
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        addView(toolbar, params instanceof LayoutParams ? params
                : new LayoutParams(LayoutParams.Position.TOP, EnumSet.allOf(LayoutParams.Position.class)));
        currentToolbar = toolbar;
    }

    /**
     * The animate flag is ignored and the toolbar is removed at once, while the SDK's layout
     * animates it out when asked.
     */
    public void removeContextualToolbar(boolean animate) {
        if (currentToolbar != null) {
            removeView(currentToolbar);
            currentToolbar = null;
        }
    }

    public View getCurrentlyDisplayedContextualToolbar() {
        return currentToolbar;
    }

    /**
     * The listener is only stored and never called, since toolbars here cannot be dragged to
     * another position as they can in the SDK.
     */
    public void setOnContextualToolbarPositionListener(OnContextualToolbarPositionListener listener) {
        positionListener = listener;
    }

    public OnContextualToolbarPositionListener getOnContextualToolbarPositionListener() {
        return positionListener;
    }

    public interface OnContextualToolbarLifecycleListener {
        void onPrepareContextualToolbar(View toolbar);

        void onDisplayContextualToolbar(View toolbar);

        void onRemoveContextualToolbar(View toolbar);
    }

    public interface OnContextualToolbarMovementListener {
        void onAttachContextualToolbar(View toolbar);

        void onDetachContextualToolbar(View toolbar);
    }

    public interface OnContextualToolbarPositionListener {
        void onContextualToolbarPositionChanged(View toolbar, LayoutParams.Position oldPosition, LayoutParams.Position newPosition);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public enum Position {
            LEFT, TOP, RIGHT
        }

        public Position position;
        public final Position defaultPosition;
        public final EnumSet<Position> allowedPositions;

        public LayoutParams(Position defaultPosition, EnumSet<Position> allowedPositions) {
            super(MATCH_PARENT, WRAP_CONTENT, gravityOf(defaultPosition));
            this.defaultPosition = defaultPosition;
            this.allowedPositions = allowedPositions;
        }

        private static int gravityOf(Position position) {
            return position == Position.LEFT ? Gravity.START : position == Position.RIGHT ? Gravity.END : Gravity.TOP;
        }
    }
}

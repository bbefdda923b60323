/*
 * Carries a pending notice that a contextual toolbar changed position, so the notice can run
 * later. When run, it looks up the layout's position listener and reports the toolbar with its old
 * and new positions.
 */
package o;

import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ContextualToolbarPositionRunnable implements Runnable {
    private ContextualToolbar contextualToolbar;
    private ToolbarCoordinatorLayout.LayoutParams.Position newPosition;
    private ToolbarCoordinatorLayout.LayoutParams.Position oldPosition;
    private ToolbarCoordinatorLayout toolbarLayout;

    @Override // java.lang.Runnable
    public final void run() {
        // The listener is fetched when run, not at construction, so whichever listener is set at
        // that moment receives the call.
        this.toolbarLayout.getOnContextualToolbarPositionListener().onContextualToolbarPositionChanged(this.contextualToolbar, this.oldPosition, this.newPosition);
    }

    /**
     * The first position argument is stored as the old position and the second as the new one.
     */
    public ContextualToolbarPositionRunnable(ToolbarCoordinatorLayout toolbarCoordinatorLayout, ContextualToolbar toolbar, ToolbarCoordinatorLayout.LayoutParams.Position position, ToolbarCoordinatorLayout.LayoutParams.Position position2) {
        this.toolbarLayout = toolbarCoordinatorLayout;
        this.contextualToolbar = toolbar;
        this.oldPosition = position;
        this.newPosition = position2;
    }
}

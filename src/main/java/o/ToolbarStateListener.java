/*
 * Receives contextual toolbar events for showing, hiding and moving, with the old position passed
 * before the new one.
 */
package o;

import com.pspdfkit.ui.toolbar.ContextualToolbar;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public interface ToolbarStateListener {
    void onHide();

    void onPositionChanged(ContextualToolbar toolbar, ToolbarCoordinatorLayout.LayoutParams.Position oldPosition, ToolbarCoordinatorLayout.LayoutParams.Position newPosition);

    void onShow();
}

package o;

import com.pspdfkit.ui.actionmenu.ActionMenu;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/**
 * Callbacks for interaction with the action menu.
 */
public interface ActionMenuCallback {

    /**
     * Called before the action menu is displayed.
     */
    boolean onPrepareActionMenu(ActionMenu annotation);

    /**
     * Called when action menu is displayed.
     */
    void onDisplayActionMenu(ActionMenu annotation);

    /**
     * Called when action menu is hidden.
     */
    void onRemoveActionMenu(ActionMenu annotation);

    /**
     * Called when action menu item is clicked.
     *
     * @param actionMenuItem item clicked
     */
    boolean onActionMenuItemClicked(ActionMenu annotation, ActionMenuItem actionMenuItem);

    /**
     * Called when action menu item is long clicked.
     *
     * @param actionMenuItem item clicked
     */
    boolean onActionMenuItemLongClicked(ActionMenu annotation, ActionMenuItem actionMenuItem);
}

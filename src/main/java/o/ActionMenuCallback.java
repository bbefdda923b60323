package o;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/**
 * Callbacks for interaction with the action menu.
 */
public interface ActionMenuCallback {

    /**
     * Called before the action menu is displayed.
     */
    boolean onPrepareActionMenu(ActionMenuController annotation);

    /**
     * Called when action menu is displayed.
     */
    void onDisplayActionMenu(ActionMenuController annotation);

    /**
     * Called when action menu is hidden.
     */
    void onRemoveActionMenu(ActionMenuController annotation);

    /**
     * Called when action menu item is clicked.
     *
     * @param actionMenuItem item clicked
     */
    boolean onActionMenuItemClicked(ActionMenuController annotation, ActionMenuItem actionMenuItem);

    /**
     * Called when action menu item is long clicked.
     *
     * @param actionMenuItem item clicked
     */
    boolean onActionMenuItemLongClicked(ActionMenuController annotation, ActionMenuItem actionMenuItem);
}

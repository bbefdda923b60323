package app;

import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.sharing.ShareAction;
import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenu;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

import o.ActionMenuCallback;

/**
 * The document's sharing menu as its subclasses and the share target refresh use it: the items, the type an item made
 * without one gets, the share action of its share targets, and the listener told of preparing, clicks and removal.
 */
public class MenuController extends ActionMenu {
    protected final FragmentActivity host;
    private final ActionMenuCallback listener;
    public final List<ActionMenuItem> menuItems = new ArrayList<>();
    /** Told the items after the share targets are refreshed. */
    public f itemsListener;
    private ActionMenuItem.MenuItemType defaultItemType = ActionMenuItem.MenuItemType.STANDARD;
    private ShareAction shareAction = ShareAction.SEND;

    public MenuController(FragmentActivity host, ActionMenuCallback listener) {
        this.host = host;
        this.listener = listener;
    }

    public void setDefaultItemType(ActionMenuItem.MenuItemType type) {
        defaultItemType = type;
    }

    public void setShareAction(ShareAction action) {
        shareAction = action;
    }

    public void addMenuItem(ActionMenuItem item) {
        if (item.getItemType() == null) {
            item.setItemType(defaultItemType);
        }
        menuItems.add(item);
    }

    /** Whether the menu is to be shown; the listener may refuse it. */
    public boolean prepareMenu() {
        return listener == null || listener.onPrepareActionMenu(this);
    }

    protected boolean onMenuItemClicked(ActionMenuItem item) {
        return listener != null && listener.onActionMenuItemClicked(this, item);
    }

    public void dismiss() {
        if (listener != null) {
            listener.onRemoveActionMenu(this);
        }
    }
}

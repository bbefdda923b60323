/*
 * Receives a list of share targets, wraps each one as a ShareTargetMenuItem, and appends the items
 * to a MenuController. It then tells the menu's listener and runs an optional end action.
 */
package o;

import io.reactivex.functions.Consumer;
import com.pspdfkit.internal.f;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;
import com.pspdfkit.utils.PdfLog;

import app.MenuController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SharingTargetsConsumer implements Consumer {
    private Callable onEnd;

    private MenuController target;

    public SharingTargetsConsumer(MenuController menu, Callable callable) {
        this.target = menu;
        this.onEnd = callable;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        MenuController menu = this.target;
        Callable callable = this.onEnd;
        List<ShareTargetInfo> list = (List<ShareTargetInfo>) obj;
        // The default item type is reset to STANDARD before the new items are added.
        menu.setDefaultItemType(ActionMenuItem.MenuItemType.STANDARD);
        // A null list adds no items, but the listener and the end action still run.
        ArrayList arrayList = new ArrayList(list != null ? list.size() : 0);
        if (list != null) {
            for (ShareTargetInfo sharetarget : list) {
                arrayList.add(new ShareTargetMenuItem(sharetarget, sharetarget.icon, sharetarget.label));
            }
        }
        // Items are appended, so targets already in the menu stay and each call adds more.
        menu.menuItems.addAll(arrayList);
        f callback = menu.itemsListener;
        if (callback != null) {
            // The listener receives the menu's whole item list, not only the items just added.
            callback.a(menu.menuItems);
        }
        if (callable != null) {
            try {
                callable.call();
            } catch (Exception e) {
                // A failure in the end action is logged and swallowed, so it never reaches the
                // caller of accept.
                PdfLog.e("PSPDFKit.SharingMenu", e, "Error in endAction while refreshing sharing targets.");
            }
        }
    }
}

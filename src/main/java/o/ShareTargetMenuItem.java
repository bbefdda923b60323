/*
 * A menu item that carries one share target. It uses id -1, the STANDARD type, and the given icon
 * and label.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.ik;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

public final class ShareTargetMenuItem extends ActionMenuItem {
    final ShareTargetInfo shareTarget;

    public ShareTargetMenuItem(ShareTargetInfo sharetarget, Drawable drawable, String str) {
        super(-1, ActionMenuItem.MenuItemType.STANDARD, drawable, str);
        // The target is passed to ik.a before it is stored.
        ik.a(sharetarget, "shareTarget");
        this.shareTarget = sharetarget;
    }
}

package app;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

/** A menu item whose icon and label are resources; it takes the menu's default type. */
public final class ResourceMenuItem extends ActionMenuItem {
    public ResourceMenuItem(FragmentActivity host, int itemId, int iconRes, int labelRes) {
        super(itemId, null, ContextCompat.getDrawable(host, iconRes), host.getString(labelRes));
    }
}

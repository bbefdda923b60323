/*
 * Contract for an object attached to a MenuBuilder. init gives it a context and menu, show
 * displays it, Listener receives onShow and onCheck calls, and state round-trips through saveState
 * and restoreState as a Parcelable.
 */
package o;

import android.content.Context;
import android.os.Parcelable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface ModeHolder {

    public interface Listener {
        boolean onCheck(MenuBuilder menu);

        void onShow(MenuBuilder menu, boolean z);
    }

    int getMode();

    void init(Context context, MenuBuilder menu);

    boolean isEnabled();

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    void setEnabled(boolean z);

    void setListener(Listener listener);

    void show(MenuBuilder menu, boolean z);

    boolean selectSubMenu(SubMenuBuilder subMenu);

    boolean expandItem(MenuItemImpl item);

    boolean collapseItem(MenuItemImpl item);
}

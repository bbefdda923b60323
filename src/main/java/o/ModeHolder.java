package o;

import android.content.Context;
import android.os.Parcelable;

public interface ModeHolder {

    public interface Listener {
        boolean onCheck(MenuModel menu);

        void onShow(MenuModel menu, boolean z);
    }

    int getMode();

    void init(Context context, MenuModel menu);

    boolean isEnabled();

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    void setEnabled(boolean z);

    void setListener(Listener listener);

    void show(MenuModel menu, boolean z);

    boolean selectSubMenu(SubMenuModel subMenu);

    boolean expandItem(MenuEntry item);

    boolean collapseItem(MenuEntry item);
}

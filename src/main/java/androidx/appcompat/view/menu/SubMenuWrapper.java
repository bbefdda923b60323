/*
 * Adapts a support-library SupportSubMenu to the platform SubMenu interface. The same delegate
 * also goes to MenuWrapperICS, which serves the general Menu calls, while this class covers the
 * header, icon and getItem calls that only a submenu has.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

/**
 * Forwards every SubMenu call to the wrapped SupportSubMenu. Setters return this wrapper, not the
 * delegate, so chained calls stay on the wrapper.
 */
public final class SubMenuWrapper extends MenuWrapperICS implements SubMenu {
    /**
     * Same object handed to the superclass, kept here under its SupportSubMenu type so the
     * submenu-only methods can be called without a cast.
     */
    private final SupportSubMenu subMenu;

    public SubMenuWrapper(Context context, SupportSubMenu subMenuBase) {
        super(context, subMenuBase);
        this.subMenu = subMenuBase;
    }

    @Override
    public final SubMenu setHeaderTitle(int i) {
        this.subMenu.setHeaderTitle(i);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence charSequence) {
        this.subMenu.setHeaderTitle(charSequence);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(int i) {
        this.subMenu.setHeaderIcon(i);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable drawable) {
        this.subMenu.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public final void clearHeader() {
        this.subMenu.clearHeader();
    }

    @Override
    public final SubMenu setIcon(int i) {
        this.subMenu.setIcon(i);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable drawable) {
        this.subMenu.setIcon(drawable);
        return this;
    }

    @Override
    public final MenuItem getItem() {
        // The delegate's item is wrapped by the superclass's getMenuItemWrapper, so callers get a
        // platform MenuItem rather than the support item.
        return getMenuItemWrapper(this.subMenu.getItem());
    }
}

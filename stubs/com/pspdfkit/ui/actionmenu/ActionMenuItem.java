// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.ActionMenuItem (the SDK is served by no registry): one entry of an action menu.
package com.pspdfkit.ui.actionmenu;

import android.graphics.drawable.Drawable;

public class ActionMenuItem {
    public enum MenuItemType {
        STANDARD, FIXED
    }

    private final int itemId;
    private MenuItemType itemType;
    private boolean enabled = true;
    private final Drawable icon;
    private final String label;

    public ActionMenuItem(int itemId, MenuItemType itemType, Drawable icon, String label) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.icon = icon;
        this.label = label;
    }

    public int getItemId() {
        return itemId;
    }

    public MenuItemType getItemType() {
        return itemType;
    }

    /** Sets the type of an item made without one (the menu gives it its default type). */
    public void setItemType(MenuItemType itemType) {
        this.itemType = itemType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem (the SDK is served by no registry):
// an icon button of a contextual toolbar, single or a group holding a submenu of items.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

public class ContextualToolbarMenuItem extends ImageButton {
    public enum Position {
        START, END
    }

    public enum SubmenuIndicatorPosition {
        NONE, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final Position position;
    private final int iconColor;
    private final int iconColorActivated;
    private String title;
    private boolean selectable;
    private boolean tintingEnabled = true;
    private boolean openSubmenuOnClick = true;
    private boolean closeSubmenuOnItemClick = true;
    private boolean displayOutsideOfSubmenuIfPossible;
    /**
     * The indicator position is only stored and no indicator is drawn on a group item, unlike the
     * SDK's item, which draws one in that corner.
     */
    private SubmenuIndicatorPosition submenuIndicatorPosition = SubmenuIndicatorPosition.NONE;
    private List<ContextualToolbarMenuItem> subMenuItems = new ArrayList<>();
    private ContextualToolbarMenuItem defaultSelectedMenuItem;

    private ContextualToolbarMenuItem(Context context, int id, Position position, int iconColor, int iconColorActivated) {
        super(context);
        setId(id);
        this.position = position;
        this.iconColor = iconColor;
        this.iconColorActivated = iconColorActivated;
    }

    public static ContextualToolbarMenuItem createSingleItem(Context context, int id, Drawable icon, String title,
            int iconColor, int iconColorActivated, Position position, boolean selectable) {
        ContextualToolbarMenuItem item = new ContextualToolbarMenuItem(context, id, position, iconColor, iconColorActivated);
        item.title = title;
        item.setContentDescription(title);
        item.selectable = selectable;
        item.setIcon(icon);
        return item;
    }

    /** A group shows its default selected item and opens the others as a submenu. */
    public static ContextualToolbarMenuItem createGroupItem(int id, Position position, boolean openSubmenuOnClick,
            List<ContextualToolbarMenuItem> subMenuItems, ContextualToolbarMenuItem defaultSelectedMenuItem) {
        ContextualToolbarMenuItem item = new ContextualToolbarMenuItem(defaultSelectedMenuItem.getContext(), id, position,
                defaultSelectedMenuItem.iconColor, defaultSelectedMenuItem.iconColorActivated);
        item.openSubmenuOnClick = openSubmenuOnClick;
        item.setSubMenuItems(subMenuItems, defaultSelectedMenuItem);
        return item;
    }

    public Position getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        setImageDrawable(icon);
        applyTint();
    }

    public Drawable getIcon() {
        return getDrawable();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setTintingEnabled(boolean enabled) {
        tintingEnabled = enabled;
        applyTint();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyTint();
    }

    private void applyTint() {
        setImageTintList(tintingEnabled ? ColorStateList.valueOf(isSelected() ? iconColorActivated : iconColor) : null);
    }

    public boolean isGroupItem() {
        return !subMenuItems.isEmpty();
    }

    public List<ContextualToolbarMenuItem> getSubMenuItems() {
        return subMenuItems;
    }

    /** Sets the submenu and the item the group shows; with none selected the group keeps its icon. */
    public void setSubMenuItems(List<ContextualToolbarMenuItem> items, ContextualToolbarMenuItem selected) {
        subMenuItems = items;
        defaultSelectedMenuItem = null;
        if (selected != null) {
            setDefaultSelectedMenuItem(selected);
        }
    }

    public ContextualToolbarMenuItem getDefaultSelectedMenuItem() {
        return defaultSelectedMenuItem;
    }

    /** The group then shows that item's icon and title. */
    public void setDefaultSelectedMenuItem(ContextualToolbarMenuItem item) {
        defaultSelectedMenuItem = item;
        title = item.title;
        setContentDescription(title);
        setIcon(item.getIcon());
    }

    public boolean isOpenSubmenuOnClick() {
        return openSubmenuOnClick;
    }

    public void setOpenSubmenuOnClick(boolean open) {
        openSubmenuOnClick = open;
    }

    public boolean isCloseSubmenuOnItemClick() {
        return closeSubmenuOnItemClick;
    }

    public void setCloseSubmenuOnItemClick(boolean close) {
        closeSubmenuOnItemClick = close;
    }

    public boolean isDisplayOutsideOfSubmenuIfPossible() {
        return displayOutsideOfSubmenuIfPossible;
    }

    public void setDisplayOutsideOfSubmenuIfPossible(boolean display) {
        displayOutsideOfSubmenuIfPossible = display;
    }

    public SubmenuIndicatorPosition getSubmenuIndicatorPosition() {
        return submenuIndicatorPosition;
    }

    public void setSubmenuIndicatorPosition(SubmenuIndicatorPosition indicatorPosition) {
        submenuIndicatorPosition = indicatorPosition;
    }
}

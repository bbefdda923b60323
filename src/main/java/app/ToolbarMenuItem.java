package app;

/** An item of a toolbar's menu, added through {@link MenuItemsHolder}. */
public final class ToolbarMenuItem {
}

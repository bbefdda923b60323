/*
 * Collects toolbar menu items, reports whether any are present, and takes a title.
 */
package app;

public interface MenuItemsHolder {
    void addMenuItems(ToolbarMenuItem... toolbarMenuItems);

    boolean hasMenuItems();

    void setTitle(String title);
}

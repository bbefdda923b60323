/*
 * Rebuilds a contextual toolbar's item list from a layout that subclasses supply through
 * getDelegates, then passes the result to the parent filter's groupMenuItems. Each delegate names
 * either a single item or a group of ids. Items are found by id among the top-level items and
 * their direct submenus, and any id that finds nothing is dropped without error.
 */
package o;

import android.content.Context;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.grouping.presets.MenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedMenuFilter extends ToolbarMoreItemsFilter {
  protected GroupedMenuFilter(Context context) {
    super(context);
  }

  /**
   * The search goes one level deep only, so items nested deeper are never found; it checks each
   * item before its own children, in list order, and returns the first match.
   */
  private static ContextualToolbarMenuItem findItemById(List<ContextualToolbarMenuItem> list, int id) {
    for (ContextualToolbarMenuItem item : list) {
      if (item.getId() == id) {
        return item;
      }
      if (item.getSubMenuItems() != null) {
        for (ContextualToolbarMenuItem subItem : item.getSubMenuItems()) {
          if (subItem.getId() == id) {
            return subItem;
          }
        }
      }
    }
    return null;
  }

  public abstract List<MenuItem> getDelegates(int mode, int itemCount);

  @Override
  public final List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> list, int mode) {
    List<MenuItem> delegates = this.getDelegates(mode, list.size());
    ArrayList<ContextualToolbarMenuItem> result = new ArrayList<>(delegates.size());
    for (MenuItem delegate : delegates) {
      if (delegate.groupItemIds == null) {
        ContextualToolbarMenuItem item = findItemById(list,
          delegate.itemId);
        if (item != null) {
          result.add(item);
        }
      } else {
        ArrayList<ContextualToolbarMenuItem> subItems = new ArrayList<>(delegate.groupItemIds.length);
        for (int id : delegate.groupItemIds) {
          ContextualToolbarMenuItem item = GroupedMenuFilter.findItemById(
            list,
            id);
          if (item != null) {
            subItems.add(item);
          }
        }
        // A group whose ids all miss is left out entirely rather than added empty.
        if (!subItems.isEmpty()) {
          ContextualToolbarMenuItem item = findItemById(list,
            delegate.itemId);
          // When no existing item has the group's id, a new group item is made, placed at its
          // first found member and defaulting to it; for example ids {5, 7} with only 7 present
          // gives a group that holds just item 7.
          if (item == null) {
            item = ContextualToolbarMenuItem.createGroupItem(delegate.itemId,
              subItems.get(0).getPosition(), this.isCollapsible(),
              subItems, subItems.get(0));
            item.setOpenSubmenuOnClick(false);
          } else {
            // An existing item with the group's id keeps its default selection, but its submenu is
            // replaced by the found members.
            item.setSubMenuItems(subItems, item.getDefaultSelectedMenuItem());
          }
          result.add(item);
        }
      }
    }
    // The result follows the order of the delegates, not the order of the input list.
    return super.groupMenuItems(result, mode);
  }
}

/*
 * Fits a contextual toolbar's item list to a target slot count. With fewer items than slots,
 * sub-items flagged for display outside their submenu are promoted to the top level until the
 * spare slots are used up. With too many items, collapseItems folds the trailing items into one
 * "more" group at the end. Afterwards every group left with exactly one sub-item is replaced by
 * that sub-item.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.r5;
import com.pspdfkit.internal.ye;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;
import com.pspdfkit.ui.toolbar.grouping.MenuItemGroupingRule;
import com.prirero.vibaa17.R;

import java.util.ArrayList;
import java.util.List;

public class ToolbarMoreItemsFilter implements MenuItemGroupingRule {
    private Context context;
    private int itemHeight;
    private int itemWidth;

    public ToolbarMoreItemsFilter(Context context) {
        ik.a(context, "context");
        this.context = context;
        // Item width and height are read once here and reused for every "more" button built later.
        r5 toolbarMetrics = new r5(context);
        this.itemWidth = toolbarMetrics.b();
        this.itemHeight = toolbarMetrics.c();
    }

    // Moves the last (i + 1) items into a single "more" group item at the end.
    private List<ContextualToolbarMenuItem> collapseItems(List<ContextualToolbarMenuItem> list, int i) {
        // An empty list or a non-positive count returns the input list itself, not a copy.
        if (!list.isEmpty() && i > 0) {
            ArrayList arrayList = new ArrayList();
            ArrayList overflowItems = new ArrayList(i);
            // Folding one more item than the excess leaves room for the "more" item. With 7 items
            // and i = 2, the last 3 are folded and 4 remain, so the result holds 5. The folded
            // items are gathered from the end, so overflowItems is in reverse list order.
            for (int index = 0; index < i + 1; index++) {
                overflowItems.add(list.get((list.size() - index) - 1));
            }
            if (!overflowItems.isEmpty()) {
                Drawable moreIcon = AppCompatResources.getDrawable(this.context, R.drawable.pspdf__ic_more_horizontal);
                if (moreIcon == null) {
                    return arrayList;
                }
                ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.END;
                ContextualToolbarMenuItem moreItem = ContextualToolbarMenuItem.createGroupItem(R.id.pspdf__toolbar_more_items, position, false, overflowItems, ContextualToolbarMenuItem.createSingleItem(this.context, R.id.pspdf__document_editing_toolbar_group_more, moreIcon, ye.a(this.context, R.string.pspdf__more, null), this.itemWidth, this.itemHeight, position, false));
                // The unfolded items keep their original order, and the group item is appended
                // last.
                for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
                    if (!overflowItems.contains(contextualToolbarMenuItem)) {
                        arrayList.add(contextualToolbarMenuItem);
                    }
                }
                arrayList.add(moreItem);
            } else {
                arrayList.addAll(list);
            }
            return arrayList;
        }
        return list;
    }

    @Override // com.pspdfkit.ui.toolbar.grouping.MenuItemGroupingRule
    public List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> list, int i) {
        // When the sizes are equal, both adjustments are skipped and only the single-child
        // unwrapping runs.
        if (list.size() != i) {
            if (list.size() < i) {
                // size counts the free slots; for example, 3 items and 5 slots allow 2 sub-items
                // to be promoted.
                int size = i - list.size();
                ArrayList arrayList = new ArrayList(list.size());
                for (ContextualToolbarMenuItem contextualToolbarMenuItem : list) {
                    List<ContextualToolbarMenuItem> subItems = contextualToolbarMenuItem.getSubMenuItems();
                    // An item with no sub-items, or any item met after size reaches zero, is kept
                    // unchanged.
                    if (subItems != null && size > 0) {
                        ArrayList remainingSubItems = new ArrayList(subItems.size());
                        for (ContextualToolbarMenuItem subItem : subItems) {
                            // Promoted sub-items are added before their parent, so they appear in
                            // front of the group.
                            if (!subItem.isDisplayOutsideOfSubmenuIfPossible() || size <= 0) {
                                remainingSubItems.add(subItem);
                            } else {
                                arrayList.add(subItem);
                                size--;
                            }
                        }
                        // A parent whose sub-items were all promoted is dropped from the result.
                        if (!remainingSubItems.isEmpty()) {
                            ContextualToolbarMenuItem selectedSubItem = contextualToolbarMenuItem.getDefaultSelectedMenuItem();
                            // If the default selected sub-item was promoted, the group gets no
                            // default; otherwise it keeps its current default. Either way, this
                            // changes the caller's item objects in place.
                            if (selectedSubItem != null && !remainingSubItems.contains(selectedSubItem)) {
                                contextualToolbarMenuItem.setSubMenuItems(remainingSubItems, null);
                            } else {
                                contextualToolbarMenuItem.setSubMenuItems(remainingSubItems, contextualToolbarMenuItem.getDefaultSelectedMenuItem());
                            }
                            arrayList.add(contextualToolbarMenuItem);
                        }
                    } else {
                        arrayList.add(contextualToolbarMenuItem);
                    }
                }
                list = arrayList;
            } else {
                // The excess count, list.size() - i, tells collapseItems how many items must go.
                list = collapseItems(list, list.size() - i);
            }
        }
        // Each one-child group is swapped for its child, which takes over the group's selectable
        // flag. The swap uses set, so the list must be mutable; when no resizing happened, this is
        // the caller's own list.
        for (ContextualToolbarMenuItem groupItem : list) {
            List<ContextualToolbarMenuItem> groupSubItems = groupItem.getSubMenuItems();
            if (groupSubItems != null && groupSubItems.size() == 1) {
                ContextualToolbarMenuItem singleItem = groupItem.getSubMenuItems().get(0);
                singleItem.setSelectable(groupItem.isSelectable());
                list.set(list.indexOf(groupItem), singleItem);
            }
        }
        return list;
    }

    public boolean isCollapsible() {
        return false;
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.grouping.MenuItemGroupingRule (the SDK is served by no registry):
// fits a contextual toolbar's items into the number of slots it has.
package com.pspdfkit.ui.toolbar.grouping;

import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import java.util.List;

public interface MenuItemGroupingRule {
    List<ContextualToolbarMenuItem> groupMenuItems(List<ContextualToolbarMenuItem> items, int capacity);
}

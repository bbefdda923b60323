// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.grouping.presets.MenuItem (the SDK is served by no registry):
// one entry of a toolbar layout preset, a single item by its id or a group id with the ids of the items it holds.
package com.pspdfkit.ui.toolbar.grouping.presets;

public class MenuItem {
    public final int itemId;
    public final int[] groupItemIds;

    public MenuItem(int itemId) {
        this(itemId, null);
    }

    public MenuItem(int itemId, int[] groupItemIds) {
        this.itemId = itemId;
        this.groupItemIds = groupItemIds;
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem (the SDK is served by no registry): one item
// of a popup toolbar, known by its id.
package com.pspdfkit.ui.toolbar.popup;

public class PopupToolbarMenuItem {
    private final int id;
    private final String title;

    public PopupToolbarMenuItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

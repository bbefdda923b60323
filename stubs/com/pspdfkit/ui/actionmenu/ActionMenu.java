// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.ActionMenu (the SDK is served by no registry; nothing is rendered):
// a menu of ActionMenuItems shown over the document; the code only passes it to its listeners.
package com.pspdfkit.ui.actionmenu;

public class ActionMenu {
}

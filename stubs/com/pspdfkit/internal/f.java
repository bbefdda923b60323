// Stand-in for the PDF SDK's internal action menu callback com.pspdfkit.internal.f (the SDK is served by no registry),
// written from its caller, the sharing menu's target refresh: told the menu's items after they change.
package com.pspdfkit.internal;

import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.List;

public interface f {
    void a(List<ActionMenuItem> items);
}

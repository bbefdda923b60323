// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageLayoutMode (the SDK is served by no registry): single or double page layout.
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    SINGLE, DOUBLE, AUTO
}

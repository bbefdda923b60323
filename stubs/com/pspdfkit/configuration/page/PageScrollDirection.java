// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageScrollDirection (the SDK is served by no registry): scroll direction.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}

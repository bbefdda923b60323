// Stand-in for the PDF SDK's com.pspdfkit.configuration.page.PageScrollMode (the SDK is served by no registry): scroll mode.
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}

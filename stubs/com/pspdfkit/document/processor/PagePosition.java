// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PagePosition (the SDK is served by no registry): where a new page goes.
package com.pspdfkit.document.processor;

public enum PagePosition {
    BEFORE, AFTER
}

// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PageZOrder (the SDK is served by no registry): z-order of merged page content, in the order of NativeItemZPosition.
package com.pspdfkit.document.processor;

public enum PageZOrder {
    BACKGROUND, FOREGROUND
}

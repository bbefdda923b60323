// Stand-in for the PDF SDK's com.pspdfkit.document.PageBinding (the SDK is served by no registry): page binding edge.
package com.pspdfkit.document;

public enum PageBinding {
    LEFT_EDGE, RIGHT_EDGE
}

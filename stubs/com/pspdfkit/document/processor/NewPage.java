// Stand-in for the PDF SDK's com.pspdfkit.document.processor.NewPage (the SDK is served by no registry): the description of
// a page to add to a document, here its size in PDF points.
package com.pspdfkit.document.processor;

import com.pspdfkit.utils.Size;

public class NewPage {
    private final Size pageSize;

    public NewPage(Size pageSize) {
        this.pageSize = pageSize;
    }

    public Size getPageSize() {
        return pageSize;
    }
}

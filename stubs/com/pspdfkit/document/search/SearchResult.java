// Stand-in for the PDF SDK's com.pspdfkit.document.search.SearchResult (the SDK is served by no registry): one match of a
// text search, with its page and text block.
package com.pspdfkit.document.search;

import com.pspdfkit.datastructures.TextBlock;

public class SearchResult {
    public final int pageIndex;
    public final TextBlock textBlock;

    public SearchResult(int pageIndex, TextBlock textBlock) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
    }
}

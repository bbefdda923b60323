// Stand-in for the PDF SDK's com.pspdfkit.document.search.SearchOptions (the SDK is served by no registry): how a text
// search runs; here only how many results it gives at most (Integer.MAX_VALUE: no limit).
package com.pspdfkit.document.search;

public class SearchOptions {
    public final int maxResults;

    public SearchOptions(int maxResults) {
        this.maxResults = maxResults;
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.search.PdfSearchView (the SDK is served by no registry): a search UI, and the
// listener it tells of cleared, selected and further results.
package com.pspdfkit.ui.search;

import com.pspdfkit.document.search.SearchResult;

import java.util.List;

public interface PdfSearchView {
    interface Listener {
        void onSearchCleared();

        void onSearchResultSelected(SearchResult result);

        void onMoreSearchResults(List<SearchResult> results);
    }
}

// Stand-in for the PDF SDK's com.pspdfkit.ui.search.SearchResultHighlighter (the SDK is served by no registry; nothing is
// drawn): keeps the search results to highlight and the selected one.
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchResultHighlighter extends PdfDrawableProvider {
    private final List<SearchResult> results = new ArrayList<>();
    private SearchResult selected;

    public SearchResultHighlighter(Context context) {
    }

    public void addSearchResults(List<SearchResult> searchResults) {
        results.addAll(searchResults);
    }

    public void setSelectedSearchResult(SearchResult result) {
        selected = result;
    }

    public void clearSearchResults() {
        results.clear();
        selected = null;
    }
}

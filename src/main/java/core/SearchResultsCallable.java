/*
 * A Callable that builds a Flowable of search results for one query over a PdfDocument. Blank
 * queries, and "pspdf:info" when ii.a() is true, yield an empty stream; otherwise a ResultSource
 * is subscribed on a uf.u() scheduler and capped at SearchOptions.maxResults.
 */
package core;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.search.SearchOptions;
import com.pspdfkit.internal.ii;
import com.pspdfkit.internal.uf;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public final class SearchResultsCallable implements Callable {
    private String query;
    private SearchOptions options;
    private PdfDocument document;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        PdfDocument pdfDocument = this.document;
        String query = this.query;
        SearchOptions searchOptions = this.options;
        // trim() makes a query of only spaces, such as "   ", count as empty.
        if (query.trim().length() == 0) {
            return Flowable.empty();
        }
        if (query.equals("pspdf:info") && ii.a()) {
            return Flowable.empty();
        }
        // BUFFER keeps every emitted result until it is requested, so a slow consumer does not
        // lose matches.
        Flowable results = Flowable.create(new ResultSource(pdfDocument, searchOptions, query), BackpressureStrategy.BUFFER).subscribeOn(uf.u().a(5));
        int limit = searchOptions.maxResults;
        // Integer.MAX_VALUE means no limit on the number of results
        if (limit == Integer.MAX_VALUE) {
            return results;
        }
        return results.take(limit);
    }

    public SearchResultsCallable(PdfDocument pdfDocument, String query, SearchOptions searchOptions) {
        this.document = pdfDocument;
        this.query = query;
        this.options = searchOptions;
    }
}

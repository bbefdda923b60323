package core;

import android.graphics.RectF;

import com.pspdfkit.datastructures.TextBlock;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.search.SearchOptions;
import com.pspdfkit.document.search.SearchResult;

import java.util.Collections;
import java.util.Locale;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * A text search over a document, page by page: each match of the query in a page's text, ignoring case, is one result.
 * The page text carries no positions, so a match covers no page rectangles.
 */
public final class ResultSource implements FlowableOnSubscribe<SearchResult> {
    private final PdfDocument document;
    private final String query;

    /** The options' result limit is applied by the caller. */
    public ResultSource(PdfDocument document, SearchOptions options, String query) {
        this.document = document;
        this.query = query;
    }

    @Override
    public void subscribe(FlowableEmitter<SearchResult> emitter) {
        String needle = query.toLowerCase(Locale.ROOT);
        for (int page = 0; !needle.isEmpty() && page < document.getPageCount() && !emitter.isCancelled(); page++) {
            String text = document.getPageText(page);
            String haystack = text.toLowerCase(Locale.ROOT);
            for (int at = haystack.indexOf(needle); at >= 0 && !emitter.isCancelled(); at = haystack.indexOf(needle, at + needle.length())) {
                emitter.onNext(new SearchResult(page, new TextBlock(page, text.substring(at, at + needle.length()), Collections.<RectF>emptyList())));
            }
        }
        emitter.onComplete();
    }
}

/*
 * Holds text-search settings: snippet length, result cap, whether annotations and whole-word
 * matching apply, ranges and compare options. Builder defaults are snippet length 80, annotations
 * included, no whole-word matching, no ranges, and case-insensitive, diacritic-insensitive smart
 * search.
 */
package app;

import android.content.Context;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.search.CompareOptions;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class TextSearchOptions {
    public final boolean includeAnnotations;
    public final int maxResults;
    public final EnumSet<CompareOptions> options;
    public final List<Range> ranges;
    public final int snippetLength;
    public final boolean wholeWord;

    /**
     * The trailing byte is ignored; this constructor only forwards to the private one.
     */
    public TextSearchOptions(int snippetLength, int maxResults, boolean includeAnnotations, List ranges, boolean wholeWord, EnumSet options, byte b) {
        this(snippetLength, maxResults, includeAnnotations, ranges, wholeWord, options);
    }

    private TextSearchOptions(int snippetLength, int maxResults, boolean includeAnnotations, List<Range> ranges, boolean wholeWord, EnumSet<CompareOptions> options) {
        this.snippetLength = snippetLength;
        this.maxResults = maxResults;
        this.includeAnnotations = includeAnnotations;
        // Stores the given list and set without copying, so later changes to them show here.
        this.ranges = ranges;
        this.wholeWord = wholeWord;
        this.options = options;
    }

    public static final class Builder {
        public boolean includeAnnotations = true;
        public int maxResults;
        public final EnumSet<CompareOptions> options = EnumSet.of(CompareOptions.CASE_INSENSITIVE, CompareOptions.DIACRITIC_INSENSITIVE, CompareOptions.SMART_SEARCH);
        public List<Range> ranges = new ArrayList<>();
        public int snippetLength = 80;
        public boolean wholeWord = false;

        public Builder() {
            Context context = uf.e();
            // 350 only when uf.e() returns a context and l6.e accepts it; a null context or a
            // false check gives 500.
            this.maxResults = context != null && l6.e(context) ? 350 : 500;
        }
    }
}

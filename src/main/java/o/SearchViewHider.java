/*
 * Singleton consumer that ignores the value it receives and calls AbstractPdfSearchView.write()
 * each time it accepts one.
 */
package o;

import com.pspdfkit.ui.search.AbstractPdfSearchView;

public final class SearchViewHider implements ThrowingConsumer {
    public static final SearchViewHider INSTANCE = new SearchViewHider();

    private SearchViewHider() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AbstractPdfSearchView.write();
    }
}

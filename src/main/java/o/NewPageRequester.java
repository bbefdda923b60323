package o;

/**
 * Asks for a new page and reports NewPageInfo or cancellation through Callback.
 */
public interface NewPageRequester {

    public interface Callback {
        void onCancelled();

        void onNewPageReady(NewPageInfo newPage);
    }

    void requestNewPage(Callback callback);
}

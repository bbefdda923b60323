package o;

/** Told by {@link CustomWebView} when its page has finished loading. */
public interface MediaViewListener {
    void onPageLoaded();
}

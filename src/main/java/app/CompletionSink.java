/*
 * Callback contract for reporting an error or completion, and for asking whether the receiver is
 * disposed.
 */
package app;

public interface CompletionSink {
    void onError(Throwable throwable);

    void onComplete();

    boolean isDisposed();
}

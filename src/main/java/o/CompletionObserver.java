package o;

/**
 * Callback for a task that either completes or fails; onSubscribe supplies its handle.
 */
public interface CompletionObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(SubscriptionHandle handle);
}

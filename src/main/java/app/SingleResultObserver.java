package app;

/**
 * Observer for a single result. onSubscribe hands over a SubscriptionHandle, then onSuccess or
 * onError reports the outcome.
 */
public interface SingleResultObserver<T> {
    void onError(Throwable error);

    void onSubscribe(SubscriptionHandle subscription);

    void onSuccess(T value);
}

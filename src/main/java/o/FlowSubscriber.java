package o;

/**
 * Callback for a stream of T: subscription, items, error and completion.
 */
public interface FlowSubscriber<T> {

    void onSubscribe(FlowSubscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}

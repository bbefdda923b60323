/*
 * Receives a subscription, then items, ending with either an error or completion.
 */
package o;
import org.reactivestreams.Subscription;

public interface FlowSubscriber<T> {

    void onSubscribe(Subscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}

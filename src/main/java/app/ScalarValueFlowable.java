/*
 * Flowable that emits one fixed value and then completes, delivering it through a
 * ScalarSubscription once requested. call returns the same value, so operators that check for
 * ScalarCallable can take it without subscribing.
 */
package app;
import io.reactivex.Flowable;
import io.reactivex.internal.fuseable.ScalarCallable;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.ScalarSubscription;

public final class ScalarValueFlowable<T> extends Flowable<T> implements ScalarCallable<T> {
    private final T value;

    public ScalarValueFlowable(T value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        s.onSubscribe(new ScalarSubscription<>(s, this.value));
    }

    @Override
    public final T call() {
        return this.value;
    }
}

package app;

import io.reactivex.internal.subscriptions.ScalarSubscription;

public final class ScalarValueFlowable<T> extends ScalarFlowable<T> implements ValueCallable<T> {
    private final T value;

    public ScalarValueFlowable(T value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super T> s) {
        s.onSubscribe(new ScalarSubscription<>(s, this.value));
    }

    @Override
    public final T call() {
        return this.value;
    }
}

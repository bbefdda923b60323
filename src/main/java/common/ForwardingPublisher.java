package common;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Pass-through operator that forwards every signal of its source unchanged.
 *
 * @param <T> the value type
 */
public final class ForwardingPublisher<T> extends SourcedFlowable<T, T> {
    public ForwardingPublisher(EventSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Receiver<? super T> receiver) {
        source.subscribe(new ForwardingSubscriber<T>(receiver));
    }

    /**
     * Acts as both receiver and subscription: downstream sees this object, and its requests and
     * cancels go straight upstream.
     */
    static final class ForwardingSubscriber<T> implements FlowReceiver<T>, StreamSubscription {

        private Receiver<? super T> downstream;

        private StreamSubscription upstream;

        ForwardingSubscriber(Receiver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }

        @Override
        public final void onSubscribe(StreamSubscription s) {
            // Only the first subscription is accepted; a null or repeated one is rejected, so
            // upstream is set once.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
    }
}

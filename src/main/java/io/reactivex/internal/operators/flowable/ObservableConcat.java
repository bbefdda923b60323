/*
 * Relays every item of the upstream Flowable and, once it completes, subscribes the same observer
 * to a second Publisher and relays that one's items too, so the stream completes only when the
 * second source does. One SubscriptionArbiter is given downstream before either source is
 * subscribed. It carries requests and cancellation across both upstream subscriptions, so
 * downstream sees a single Subscription throughout. Errors from either source end the stream at
 * once.
 */
package io.reactivex.internal.operators.flowable;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Publisher;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Flowable;

import io.reactivex.internal.subscriptions.SubscriptionArbiter;

public final class ObservableConcat<T> extends AbstractFlowableWithUpstream<T, T> {
    private Publisher<? extends T> other;

    public ObservableConcat(Flowable<T> source, Publisher<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        ConcatObserver<T> parent = new ConcatObserver<>(s, this.other);
        // Downstream gets the arbiter before the source is subscribed, so requests made early are
        // held by the arbiter until an upstream Subscription arrives.
        s.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class ConcatObserver<T> implements FlowableSubscriber<T> {
        final SubscriptionArbiter arbiter;
        private Subscriber<? super T> downstream;
        private Publisher<? extends T> other;
        /**
         * True until the first source completes. It decides whether onComplete switches to the
         * other source or ends the stream.
         */
        private boolean first;

        ConcatObserver(Subscriber<? super T> s, Publisher<? extends T> o) {
            this.downstream = s;
            this.other = o;
            this.first = true;
            this.arbiter = new SubscriptionArbiter(false);
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // Runs once for each source. The arbiter swaps in the new Subscription, so outstanding
            // demand carries over to the second source.
            this.arbiter.setSubscription(s);
        }

        @Override
        public final void onNext(final T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(final Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            // once the first source completes, continue with the other one
            if (this.first) {
                this.first = false;
                // Subscribing this same observer again means the second source's onComplete
                // reaches the branch below, with first already false.
                this.other.subscribe(this);
                return;
            }
            this.downstream.onComplete();
        }
    }
}

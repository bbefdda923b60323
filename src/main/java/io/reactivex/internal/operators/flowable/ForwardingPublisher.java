/*
 * Flowable operator whose inner subscriber acts both as the source's subscriber and as the
 * subscription handed downstream. Requests and cancellation go upstream through the stored
 * subscription, while items, errors and completion go downstream as received. The source must call
 * onSubscribe before any request or cancel can reach upstream.
 */
package io.reactivex.internal.operators.flowable;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

/**
 * Pass-through operator that forwards every signal of its source unchanged.
 *
 * @param <T> the value type
 */
public final class ForwardingPublisher<T> extends AbstractFlowableWithUpstream<T, T> {
    public ForwardingPublisher(Flowable<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> receiver) {
        source.subscribe(new ForwardingSubscriber<T>(receiver));
    }

    static final class ForwardingSubscriber<T> implements FlowableSubscriber<T>, Subscription {

        private Subscriber<? super T> downstream;

        private Subscription upstream;

        ForwardingSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void request(long n) {
            // upstream is set in onSubscribe before downstream receives this object, so a request
            // made from downstream's onSubscribe already finds it.
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // validate returns false when a subscription is already stored, cancelling the new
            // one, so only the first subscription is kept and downstream is told only once.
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

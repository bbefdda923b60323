/*
 * Wraps an upstream Flowable so that every item is dropped and only completion or an error reaches
 * the downstream subscriber. The inner subscriber is both the subscription handed downstream and a
 * fusion queue that is always empty. On subscribe it checks the upstream, hands itself downstream,
 * then requests an unbounded amount. Downstream requests are ignored, and cancellation is passed
 * upstream.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class IgnoreOperator<T> extends AbstractFlowableWithUpstream<T, T> {
    public IgnoreOperator(Flowable<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> subscriber) {
        // Each subscription gets its own IgnoreSubscriber, so no state is shared between
        // subscribers.
        this.source.subscribe(new IgnoreSubscriber(subscriber));
    }

    static final class IgnoreSubscriber<T> implements FlowableSubscriber<T>, QueueSubscription<T> {
        private Subscription subscription;
        private Subscriber<? super T> downstream;

        @Override
        public final boolean offer(T value) {
            // The queue side can only be read, so anything offered into it is rejected with an
            // exception.
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public final boolean offer(T value, T other) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        /**
         * Items are dropped here, so they reach neither the downstream nor the queue.
         */
        @Override
        public final void onNext(T value) {
        }

        IgnoreSubscriber(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        /**
         * Nothing to do, because no items are ever emitted and upstream was already asked for
         * Long.MAX_VALUE.
         */
        @Override
        public final void request(long n) {
        }

        @Override
        public final void cancel() {
            this.subscription.cancel();
        }

        // grants only ASYNC out of the requested modes
        @Override
        public final int requestFusion(int mode) {
            // With RxJava's constants, ANY (3) yields ASYNC (2), while SYNC (1) alone yields NONE
            // (0), so a synchronous-only consumer falls back to normal delivery.
            return mode & ASYNC;
        }

        @Override
        public final void onSubscribe(Subscription flowSubscription) {
            // A second upstream subscription fails validation and leaves the first one in place.
            if (SubscriptionHelper.validate(this.subscription, flowSubscription)) {
                this.subscription = flowSubscription;
                // Downstream gets its handle first, so it can fuse or cancel before upstream
                // starts emitting under the unbounded request.
                this.downstream.onSubscribe(this);
                flowSubscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final boolean isEmpty() {
            // A fused consumer polling this queue never gets an item and learns of the end only
            // through onComplete or onError.
            return true;
        }

        @Override
        public final T poll() {
            return null;
        }

        @Override
        public final void clear() {
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }
    }
}

/*
 * Relays every signal from an upstream Flowable to a subscriber unchanged. It does this by
 * inserting a PassThroughSubscriber, which is the upstream's subscriber and also the downstream's
 * Subscription. Requests and cancellation go up through it, and items, errors and completion come
 * down through it. On onError, onComplete or cancel it replaces both references with
 * EmptyComponent placeholders. This drops its hold on the real subscriber and subscription.
 */
package io.reactivex.internal.operators.flowable;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EmptyComponent;

public final class PassThroughOperator<T> extends AbstractFlowableWithUpstream<T, T> {
    public PassThroughOperator(Flowable<T> publisher) {
        super(publisher);
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> downstream) {
        this.source.subscribe(new PassThroughSubscriber<>(downstream));
    }

    static final class PassThroughSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private Subscriber<? super T> downstream;
        private Subscription upstream;

        PassThroughSubscriber(Subscriber<? super T> downstream2) {
            this.downstream = downstream2;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // Only a subscription that SubscriptionHelper.validate accepts is stored and
            // announced, so the downstream gets onSubscribe at most once from here.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // Hands down itself rather than the upstream subscription, so that cancel passes
                // through this class and can clear both references.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable th) {
            // The real subscriber is read before the field is replaced, so the terminal signal
            // still reaches it after the references are cleared.
            Subscriber<? super T> downstream2 = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            downstream2.onError(th);
        }

        @Override
        public final void onComplete() {
            Subscriber<? super T> downstream2 = this.downstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            downstream2.onComplete();
        }

        @Override
        public final void request(long j) {
            this.upstream.request(j);
        }

        @Override
        public final void cancel() {
            // The upstream is read before the field is replaced with the placeholder, so the
            // cancellation still reaches the real subscription.
            Subscription subscription = this.upstream;
            this.upstream = EmptyComponent.INSTANCE;
            this.downstream = EmptyComponent.asSubscriber();
            subscription.cancel();
        }
    }
}

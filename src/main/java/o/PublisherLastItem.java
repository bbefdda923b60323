/*
 * Turns a Publisher into a Maybe that delivers only the last item. The inner subscriber requests
 * everything and keeps overwriting one slot. On completion it emits that item with onSuccess, or
 * plain onComplete when nothing arrived. Errors discard the held item, and disposing cancels the
 * upstream subscription.
 */
package o;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public final class PublisherLastItem<T> extends Maybe<T> {
    private Publisher<T> source;

    public PublisherLastItem(Publisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new ToSingleSubscriber<>(observer));
    }

    static final class ToSingleSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        private Subscription subscription;
        private T value;
        private MaybeObserver<? super T> downstream;

        ToSingleSubscriber(MaybeObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            this.subscription.cancel();
            this.subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.subscription == SubscriptionHelper.CANCELLED;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate refuses a second subscription, so only the first one is kept.
            if (SubscriptionHelper.validate(this.subscription, subscription)) {
                this.subscription = subscription;
                // Downstream gets the disposable before any request, so it can dispose before
                // items flow. The unbounded request suits a stage that keeps only one item.
                this.downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T t) {
            // For example, items 1, 2 and 3 leave value at 3, which onComplete then emits.
            this.value = t;
        }

        @Override
        public final void onError(Throwable th) {
            this.subscription = SubscriptionHelper.CANCELLED;
            this.value = null;
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            this.subscription = SubscriptionHelper.CANCELLED;
            // The slot is cleared before signalling so the item isn't held after delivery. An
            // empty source ends with onComplete.
            T t = this.value;
            if (t != null) {
                this.value = null;
                this.downstream.onSuccess(t);
                return;
            }
            this.downstream.onComplete();
        }
    }
}

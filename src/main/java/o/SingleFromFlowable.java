package o;

import io.reactivex.internal.operators.flowable.FlowableSingle;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

public final class SingleFromFlowable<T> extends SingleBase<T> implements FlowableConvertible<T> {
    private T defaultItem;
    private FlowableBase<T> source;

    static final class SingleElementSubscriber<T> implements StreamSubscriber<T>, DisposableResource {
        private boolean done;
        private T defaultValue;
        private SingleResultObserver<? super T> downstream;
        private UpstreamSubscription upstream;
        private T value;

        SingleElementSubscriber(SingleResultObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public final void onSubscribe(UpstreamSubscription subscription) {
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T item) {
            if (this.done) {
                return;
            }
            if (this.value != null) {
                this.done = true;
                this.upstream.cancel();
                this.upstream = SubscriptionHelper.CANCELLED;
                this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = item;
        }

        @Override
        public final void onError(Throwable error) {
            if (this.done) {
                RxHooks.onError(error);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionHelper.CANCELLED;
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionHelper.CANCELLED;
                Object obj = this.value;
                this.value = null;
                if (obj == null) {
                    obj = this.defaultValue;
                }
                if (obj != null) {
                    this.downstream.onSuccess((T) obj);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public final void dispose() {
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }

    public SingleFromFlowable(FlowableBase<T> source, T defaultItem) {
        this.source = source;
        this.defaultItem = defaultItem;
    }

    @Override
    public final void subscribeActual(SingleResultObserver<? super T> observer) {
        this.source.subscribe(new SingleElementSubscriber(observer, this.defaultItem));
    }

    @Override
    public final FlowableBase<T> toFlowable() {
        return RxHooks.onAssembly(new FlowableSingle(this.source, this.defaultItem, true));
    }
}

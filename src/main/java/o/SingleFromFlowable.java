/*
 * Turns a Flowable into a Single that succeeds with its only element, or with the default item
 * when the source completes empty. Each observer gets a SingleElementSubscriber, which requests
 * everything and stores the first item. That subscriber fails with IllegalArgumentException on a
 * second item, and with NoSuchElementException when there is neither an item nor a default. The
 * done flag lets at most one terminal signal reach downstream. fuseToFlowable exposes the same
 * operation as a FlowableSingle.
 */
package o;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import io.reactivex.internal.operators.flowable.FlowableSingle;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.NoSuchElementException;

public final class SingleFromFlowable<T> extends Single<T> implements FuseToFlowable<T> {
    private T defaultItem;
    private Flowable<T> source;

    static final class SingleElementSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        private boolean done;
        private T defaultValue;
        private SingleObserver<? super T> downstream;
        private Subscription upstream;
        private T value;

        SingleElementSubscriber(SingleObserver<? super T> downstream, T defaultValue) {
            this.downstream = downstream;
            this.defaultValue = defaultValue;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // validate returns false when an upstream is already set, so a second onSubscribe
            // never replaces the first.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
                // An unbounded request lets the whole source flow, which is needed to see a second
                // element or the completion.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public final void onNext(T item) {
            if (this.done) {
                return;
            }
            // A stored value means this is the second item: cancel upstream, mark it CANCELLED,
            // and fail, so later signals are ignored through done.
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
            // After termination the downstream must not get another signal, so late errors go to
            // the global RxJava error handler.
            if (this.done) {
                RxJavaPlugins.onError(error);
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
                // The value is cleared before emitting, then the default is used. An empty source
                // with default 5 gives onSuccess(5); with a null default it gives
                // NoSuchElementException.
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
            // Setting CANCELLED after cancel is what isDisposed checks by identity.
            this.upstream.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream == SubscriptionHelper.CANCELLED;
        }
    }

    public SingleFromFlowable(Flowable<T> source, T defaultItem) {
        this.source = source;
        this.defaultItem = defaultItem;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // A new subscriber per observer keeps the value and done state separate between
        // subscriptions.
        this.source.subscribe(new SingleElementSubscriber(observer, this.defaultItem));
    }

    @Override
    public final Flowable<T> fuseToFlowable() {
        // The same operator in Flowable form, passed through the RxJava assembly hook.
        return RxJavaPlugins.onAssembly(new FlowableSingle(this.source, this.defaultItem, true));
    }
}

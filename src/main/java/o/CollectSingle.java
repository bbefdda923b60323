/*
 * Folds every item of a Flowable into one container and hands that container to the observer as
 * the success value when the source completes. initialSupplier creates the container afresh on
 * each subscribe, and the collector changes it in place. A null or throwing supplier fails the
 * observer before the source is subscribed. A throwing collector cancels upstream and fails the
 * observer, and the done flag keeps the observer to one terminal signal.
 */
package o;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.flowable.FlowableCollect;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.Callable;

public final class CollectSingle<T, U> extends Single<U> implements FuseToFlowable<U> {

    private Flowable<T> source;
    private Callable<? extends U> initialSupplier;
    private BiConsumer<? super U, ? super T> collector;

    public CollectSingle(
            Flowable<T> source,
            Callable<? extends U> initialSupplier,
            BiConsumer<? super U, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override public final void subscribeActual(SingleObserver<? super U> observer) {
        U u;

        try {
            // Called on each subscribe, so separate subscribers never share a container; a null
            // result counts as an error.
            u = ObjectHelper.requireNonNull(initialSupplier.call(), "The initialSupplier returned a null value");
        } catch (Throwable e) {
            // Signals onSubscribe and then onError to the observer, so the source is never
            // subscribed.
            EmptyDisposable.error(e, observer);
            return;
        }

        source.subscribe(new CollectSubscriber<>(observer, u, collector));
    }

    @Override public final Flowable<U> fuseToFlowable() {
        // When fused, the same collection runs as FlowableCollect with the same supplier and
        // collector.
        return RxJavaPlugins.onAssembly(new FlowableCollect<>(source, initialSupplier, collector));
    }

    static final class CollectSubscriber<T, U> implements FlowableSubscriber<T>, Disposable {
        private boolean done;
        private Subscription upstream;
        private SingleObserver<? super U> downstream;
        private BiConsumer<? super U, ? super T> collector;
        private U value;

        CollectSubscriber(SingleObserver<? super U> downstream, U value,
                          BiConsumer<? super U, ? super T> collector) {
            this.downstream = downstream;
            this.collector = collector;
            this.value = value;
        }

        @Override public final void onSubscribe(Subscription s) {
            // Only when SubscriptionHelper.validate approves is the upstream
            // stored and the downstream told.
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                // The request is unbounded because every item must reach the collector before a
                // result exists.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override public final void onNext(T element) {
            if (done) {
                return;
            }
            try {
                // Example with an ArrayList supplier and a collector that adds each item: items a,
                // b give [a, b], which onComplete delivers.
                collector.accept(value, element);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // After the cancel, onError sets done, so items still arriving are dropped.
                upstream.cancel();
                onError(e);
            }
        }

        @Override public final void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
            } else {
                done = true;
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onError(t);
            }
        }

        @Override public final void onComplete() {
            if (!done) {
                done = true;
                upstream = SubscriptionHelper.CANCELLED;
                // The observer receives the same container object the collector has been filling.
                downstream.onSuccess(value);
            }
        }

        @Override public final void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override public final boolean isDisposed() {
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}

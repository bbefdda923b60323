/*
 * Emits true to a single observer as soon as any item from a Flowable passes the predicate, or
 * false when the source completes without a match. AnySubscriber requests everything at once and
 * cancels upstream on the first match or on a predicate error. Its done flag keeps the observer to
 * one terminal signal, and any later errors go to RxJavaPlugins.
 */
package o;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

import io.reactivex.internal.operators.flowable.FlowableAny;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class AnySingle<T> extends Single<Boolean> implements FuseToFlowable<Boolean> {

    private Flowable<T> source;
    private Predicate<? super T> predicate;

    public AnySingle(Flowable<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override public final void subscribeActual(SingleObserver<? super Boolean> observer) {
        source.subscribe(new AnySubscriber<>(observer, predicate));
    }

    /**
     * When fused into a Flowable chain, the same test runs as FlowableAny instead of through
     * AnySubscriber.
     */
    @Override public final Flowable<Boolean> fuseToFlowable() {
        return RxJavaPlugins.onAssembly(new FlowableAny<>(source, predicate));
    }

    static final class AnySubscriber<T> implements FlowableSubscriber<T>, Disposable {

        private boolean done;
        private Subscription upstream;
        private SingleObserver<? super Boolean> downstream;
        private Predicate<? super T> predicate;

        AnySubscriber(SingleObserver<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                // The request is unbounded because every item must be tested and none is buffered.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override public final void onNext(T t) {
            // Once a match has been sent, items still arriving before the cancel takes effect are
            // ignored.
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // Fatal errors are rethrown here. Others cancel upstream and reach the observer
                // through onError, which sets done.
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                onError(e);
                return;
            }

            // Example with an even-number predicate and items 1, 3, 4: items 1 and 3 fail, 4
            // passes, upstream is cancelled and the observer gets true.
            if (b) {
                done = true;
                upstream.cancel();
                upstream = SubscriptionHelper.CANCELLED;
                downstream.onSuccess(Boolean.TRUE);
            }
        }

        @Override public final void onError(Throwable t) {
            // A second terminal event after done goes to the global handler rather than to the
            // observer.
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
                downstream.onSuccess(Boolean.FALSE);
            }
        }

        @Override public final void dispose() {
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;
        }

        @Override public final boolean isDisposed() {
            // Disposal is tracked only by upstream holding CANCELLED, which every terminal path
            // and dispose set.
            return upstream == SubscriptionHelper.CANCELLED;
        }
    }
}

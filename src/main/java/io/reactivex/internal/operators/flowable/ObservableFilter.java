/*
 * Passes upstream items downstream while the predicate accepts them; the first rejected item
 * cancels upstream and completes the stream. FilterObserver subscribes to the source and is also
 * the Subscription handed downstream, forwarding request and cancel unchanged. A done flag is set
 * by completion, by error or by the first rejection. Once it is set, onNext does nothing,
 * onComplete is ignored and errors go to RxJavaPlugins, so downstream gets at most one terminal
 * signal.
 */
package io.reactivex.internal.operators.flowable;
import org.reactivestreams.Subscription;
import org.reactivestreams.Subscriber;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Predicate;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Flowable;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class ObservableFilter<T> extends AbstractFlowableWithUpstream<T, T> {
    private Predicate<? super T> predicate;

    public ObservableFilter(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new FilterObserver(s, this.predicate));
    }

    static final class FilterObserver<T> implements FlowableSubscriber<T>, Subscription {
        private boolean done;
        private Subscription upstream;
        private Subscriber<? super T> downstream;
        private Predicate<? super T> predicate;

        FilterObserver(Subscriber<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Subscription s) {
            // validate turns away a second onSubscribe while upstream is already set, so the first
            // Subscription stays in use.
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                boolean b;
                try {
                    b = this.predicate.test(t);
                } catch (Throwable e) {
                    // Fatal errors are rethrown here instead of being delivered downstream.
                    Exceptions.throwIfFatal(e);
                    this.upstream.cancel();
                    // onError sets done, so no later item passes even if upstream keeps emitting
                    // before the cancel takes effect.
                    onError(e);
                    return;
                }
                if (b) {
                    this.downstream.onNext(t);
                    return;
                }
                // the first rejected item ends the stream
                this.done = true;
                // done is set before this cancel, so any item still arriving from upstream is
                // dropped by the check above.
                this.upstream.cancel();
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable t) {
            // After completion or an earlier error, a late error cannot go downstream, so it goes
            // to RxJavaPlugins instead.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            // Skipped when a rejection or an error already ended the stream, which avoids a second
            // terminal signal.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public final void request(long n) {
            this.upstream.request(n);
        }

        @Override
        public final void cancel() {
            this.upstream.cancel();
        }
    }
}

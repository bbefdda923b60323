/*
 * Passes on at most count items from the upstream, then completes and disposes the upstream so it
 * stops. TakeObserver sits between the two and counts down remaining, and its done flag lets at
 * most one terminal event reach the downstream. It is also the downstream's Disposable and
 * forwards disposal to the upstream.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class TakeStream<T> extends AbstractObservableWithUpstream<T, T> {
    private long count;

    public TakeStream(ObservableSource<T> source, long count) {
        super(source);
        this.count = count;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new TakeObserver<>(observer, this.count));
    }

    static final class TakeObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private boolean done;
        private Observer<? super T> actual;
        private long remaining;

        TakeObserver(Observer<? super T> actual, long count) {
            this.actual = actual;
            this.remaining = count;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // A count of 0 disposes the upstream at once and sends the downstream its own
                // onSubscribe and onComplete, so this observer is never exposed; validate drops a
                // second upstream.
                if (this.remaining == 0) {
                    this.done = true;
                    d.dispose();
                    EmptyDisposable.complete(this.actual);
                    return;
                }
                this.actual.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            if (!this.done) {
                // remaining is decremented before the check, and stop is read before emitting.
                // With count 2, the first item leaves 1; the second leaves 0, is emitted and
                // triggers onComplete, and later items are ignored because done is set. A negative
                // count emits nothing and leaves completion to the upstream.
                long previous = this.remaining;
                this.remaining = previous - 1;
                if (previous > 0) {
                    boolean stop = this.remaining == 0;
                    this.actual.onNext(value);
                    if (stop) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable t) {
            // An error after termination goes to RxJavaPlugins instead of downstream.
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.upstream.dispose();
            this.actual.onError(t);
        }

        @Override
        public final void onComplete() {
            // The done check drops an upstream completion that arrives after the limit has already
            // completed the downstream.
            if (!this.done) {
                this.done = true;
                this.upstream.dispose();
                this.actual.onComplete();
            }
        }

        @Override
        public final void dispose() {
            // Delegates to the upstream, so isDisposed reports the upstream's state.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}

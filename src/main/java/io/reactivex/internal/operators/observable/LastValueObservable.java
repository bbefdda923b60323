/*
 * Wraps an upstream source so each subscriber gets its own LastValueObserver, which keeps only the
 * most recent item and passes it on when the source completes. That observer is also the
 * Disposable handed downstream, so dispose and isDisposed go straight to the upstream Disposable
 * that onSubscribe stored.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits only the last value of the source, when the source completes.
 */
public final class LastValueObservable<T> extends AbstractObservableWithUpstream<T, T> {
    public LastValueObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new LastValueObserver<>(observer));
    }

    static final class LastValueObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private T latest;
        private Observer<? super T> downstream;

        LastValueObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public final void onNext(T value) {
            // Each item overwrites the previous one, so earlier items are dropped and never
            // forwarded.
            this.latest = value;
        }

        @Override
        public final void onError(Throwable e) {
            // Dropping the held value means an error emits no item and no longer keeps a reference
            // to it.
            this.latest = null;
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            T value = this.latest;
            // A null in latest means nothing is held, so a source that completes without items
            // sends onComplete alone.
            if (value != null) {
                this.latest = null;
                this.downstream.onNext(value);
            }

            this.downstream.onComplete();
        }

        @Override
        public final void dispose() {
            this.latest = null;
            // This needs upstream to have been stored by onSubscribe beforehand.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}

/*
 * Drops source items while the predicate holds, then forwards the first item that fails it and
 * every later one untested. subscribeActual wraps each downstream observer in a FilterSubscriber
 * that sits between source and downstream as observer and disposable. A predicate exception
 * disposes upstream and ends the stream with that error.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

import io.reactivex.internal.disposables.DisposableHelper;

public final class SkipWhileObservable<T> extends AbstractObservableWithUpstream<T, T> {
    private Predicate<? super T> predicate;

    public SkipWhileObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> subscriber) {
        this.source.subscribe(new FilterSubscriber<>(subscriber, predicate));
    }

    static final class FilterSubscriber<T> implements Observer<T>, Disposable {
        private Observer<? super T> downstream;
        private Predicate<? super T> predicate;
        private Disposable upstream;
        /**
         * Set once the predicate first returns false; never cleared, so later items skip the test.
         */
        private boolean passThrough;

        FilterSubscriber(Observer<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable s) {
            // validate refuses a second upstream while one is already held; only the first reaches
            // the downstream's onSubscribe.
            if (DisposableHelper.validate(upstream, s)) {
                upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public final void onNext(T t) {
            if (passThrough) {
                downstream.onNext(t);
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Disposing upstream first stops further items after the terminal error.
                upstream.dispose();
                downstream.onError(e);
                return;
            }

            // Example: with x < 3 over 1, 2, 5, 1, items 1 and 2 are dropped and 5 and 1 pass.
            if (!b) {
                passThrough = true;
                downstream.onNext(t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }
}

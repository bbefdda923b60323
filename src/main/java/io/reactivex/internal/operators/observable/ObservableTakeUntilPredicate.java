/*
 * Relays items from an upstream source to an observer and stops after the first item for which the
 * predicate returns true, including that item. Subscribing wraps the observer in an inner observer
 * that passes itself downstream as the Disposable, so disposal reaches the upstream. A done flag
 * shared by onNext, onError and onComplete lets at most one terminal signal go downstream. Later
 * errors go to the RxJava global error handler.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Predicate;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableTakeUntilPredicate<T> extends AbstractObservableWithUpstream<T, T> {
    private Predicate<? super T> predicate;

    public ObservableTakeUntilPredicate(ObservableSource<T> observableSource, Predicate<? super T> predicate) {
        super(observableSource);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new TakeUntilPredicateObserver<>(observer, this.predicate));
    }

    static final class TakeUntilPredicateObserver<T> implements Observer<T>, Disposable {
        private boolean done;
        private Observer<? super T> downstream;
        private Predicate<? super T> predicate;
        private Disposable upstream;

        TakeUntilPredicateObserver(Observer<? super T> observer, Predicate<? super T> predicate) {
            this.downstream = observer;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // validate refuses a second upstream: it is disposed and never announced downstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // The item is emitted before it is tested, so the matching item is still
                // delivered; with predicate x > 2 on 1, 2, 3, 4 the observer sees 1, 2, 3 and then
                // completion.
                this.downstream.onNext(t);
                try {
                    if (!this.predicate.test(t)) {
                        return;
                    }
                } catch (Throwable th) {
                    // A failing predicate disposes upstream before the error is signaled, so no
                    // further items arrive; the item has already been emitted.
                    Exceptions.throwIfFatal(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                // done is set before disposing and completing, so any later onComplete from
                // upstream is dropped.
                this.done = true;
                this.upstream.dispose();
                this.downstream.onComplete();
            }
        }

        @Override
        public final void onError(Throwable th) {
            if (!this.done) {
                this.done = true;
                this.downstream.onError(th);
                return;
            }
            // An error after termination cannot reach the downstream, so it is routed to the
            // global handler.
            RxJavaPlugins.onError(th);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}

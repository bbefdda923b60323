/*
 * Turns a source stream into one Boolean telling whether any value passes the predicate.
 * subscribeActual wraps each downstream observer in an AnyMatchObserver, which tests values as
 * they arrive, emits true and completes on the first match after disposing upstream, and emits
 * false when the source completes with no match. The done flag shared by the signal methods keeps
 * downstream from getting more than one result or terminal event.
 */
package io.reactivex.internal.operators.observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;

public final class AnyMatchObservable<T> extends AbstractObservableWithUpstream<T, Boolean> {
    private Predicate<? super T> predicate;

    static final class AnyMatchObserver<T> implements Observer<T>, Disposable {
        private Disposable upstream;
        private boolean done;
        private Observer<? super Boolean> downstream;
        private Predicate<? super T> predicate;

        AnyMatchObserver(Observer<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // validate fails when upstream is already set, so downstream's onSubscribe runs only
            // for the first Disposable, and it receives this observer, whose dispose reaches
            // upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        // Emits true and completes on the first matching value.
        @Override
        public final void onNext(T value) {
            // Values arriving after a match or an error are ignored, since the source may still
            // push some before disposal takes effect.
            if (!this.done) {
                boolean test;
                try {
                    test = this.predicate.test(value);
                } catch (Throwable error) {
                    // Fatal errors are rethrown; others cancel upstream and go through onError,
                    // which sets done so downstream sees exactly one error.
                    Exceptions.throwIfFatal(error);
                    this.upstream.dispose();
                    onError(error);
                    return;
                }
                if (test) {
                    // done is set before emitting, so a later onComplete or onError from the
                    // source adds no second result.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.TRUE);
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            // An error after termination cannot go downstream, so it is routed to the global
            // RxJavaPlugins handler.
            if (this.done) {
                RxJavaPlugins.onError(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // Completion with no match, including an empty source, yields false and then
            // completes.
            if (!this.done) {
                this.done = true;
                this.downstream.onNext(Boolean.FALSE);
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

    public AnyMatchObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> observer) {
        // Each subscriber gets its own observer and done flag, while the predicate is shared
        // across them.
        this.source.subscribe(new AnyMatchObserver<>(observer, this.predicate));
    }
}

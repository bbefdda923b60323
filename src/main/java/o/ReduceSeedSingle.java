/*
 * Reduces an ObservableSource to one value, starting from the seed, applying the reducer to each
 * item and emitting the result when the source completes. The accumulator also serves as the
 * terminal flag. It becomes null on completion, on an error or on a reducer failure, so the seed
 * must be non-null for the observer to receive any signal.
 */
package o;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ReduceSeedSingle<T, R> extends Single<R> {

    private ObservableSource<T> source;
    private BiFunction<R, ? super T, R> reducer;
    private R seed;

    public ReduceSeedSingle(ObservableSource<T> source, R seed, BiFunction<R, ? super T, R> reducer) {
        this.source = source;
        this.seed = seed;
        this.reducer = reducer;
    }

    @Override public final void subscribeActual(SingleObserver<? super R> observer) {
        source.subscribe(new ReduceSeedObserver<>(observer, reducer, seed));
    }

    static final class ReduceSeedObserver<T, R> implements Observer<T>, Disposable {

        private Disposable upstream;
        private SingleObserver<? super R> downstream;
        private R accumulator;
        private BiFunction<R, ? super T, R> reducer;

        ReduceSeedObserver(SingleObserver<? super R> downstream, BiFunction<R, ? super T, R> reducer, R seed) {
            this.downstream = downstream;
            this.accumulator = seed;
            this.reducer = reducer;
        }

        @Override public final void onSubscribe(Disposable d) {
            // Only when DisposableHelper.validate approves is the upstream stored and the downstream
            // told.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override public final void onNext(T t) {
            // A null accumulator means a terminal signal was already sent, so the item is skipped.
            R l = accumulator;
            if (l != null) {
                try {
                    // Example with seed 0, a summing reducer and items 2 then 3: the accumulator
                    // becomes 2, then 5, and onComplete emits 5. A null reducer result is treated
                    // as an error.
                    accumulator = ObjectHelper.requireNonNull(reducer.apply(l, t), "The reducer returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Disposing first stops further items, and onError then nulls the accumulator
                    // so later items are ignored.
                    upstream.dispose();
                    onError(e);
                }
            }
        }

        @Override public final void onError(Throwable t) {
            // A non-null accumulator means no terminal signal has been sent yet; otherwise the
            // error goes to the global handler.
            if (accumulator != null) {
                accumulator = null;
                downstream.onError(t);
            } else {
                RxJavaPlugins.onError(t);
            }
        }

        @Override public final void onComplete() {
            R l = accumulator;
            if (l != null) {
                // Nulled before emitting so a repeated completion or a late error cannot reach the
                // observer again.
                accumulator = null;
                downstream.onSuccess(l);
            }
        }

        @Override public final void dispose() {
            // There is no separate disposed state; both disposal and isDisposed are handled by the
            // upstream Disposable.
            upstream.dispose();
        }

        @Override public final boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}

/*
 * Turns the success value of a source into another value with a mapper function. Subscribing wraps
 * the observer in an inner observer that passes the upstream Disposable straight through, maps the
 * value on success and forwards errors unchanged. A mapper that throws or returns null sends an
 * error downstream instead of a success.
 */
package o;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

public final class SingleMap<T, R> extends Single<R> {
    private SingleSource<? extends T> source;
    private Function<? super T, ? extends R> mapper;

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> observer) {
        this.source.subscribe(new MapSingleObserver<>(observer, this.mapper));
    }

    static final class MapSingleObserver<T, R> implements SingleObserver<T> {
        private SingleObserver<? super R> downstream;
        private Function<? super T, ? extends R> mapper;

        MapSingleObserver(SingleObserver<? super R> observer, Function<? super T, ? extends R> mapper) {
            this.downstream = observer;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            Object apply;
            try {
                // requireNonNull turns a null mapper result into a NullPointerException carrying
                // this message, and the catch below sends it to onError.
                apply = ObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable th) {
                // throwIfFatal rethrows fatal errors instead of delivering them downstream.
                Exceptions.throwIfFatal(th);
                onError(th);
                return;
            }
            this.downstream.onSuccess((R) apply);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }
}

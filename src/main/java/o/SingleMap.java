package o;

public final class SingleMap<T, R> extends RxSingle<R> {
    private RxSingleSource<? extends T> source;
    private RxFunction<? super T, ? extends R> mapper;

    public SingleMap(RxSingleSource<? extends T> source, RxFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(RxSingleObserver<? super R> observer) {
        this.source.subscribe(new MapSingleObserver<>(observer, this.mapper));
    }

    static final class MapSingleObserver<T, R> implements RxSingleObserver<T> {
        private RxSingleObserver<? super R> downstream;
        private RxFunction<? super T, ? extends R> mapper;

        MapSingleObserver(RxSingleObserver<? super R> observer, RxFunction<? super T, ? extends R> mapper) {
            this.downstream = observer;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(RxDisposable disposable) {
            // The source's disposable is passed straight through, so disposing downstream disposes
            // the source.
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            Object apply;
            try {
                // A null mapper result becomes a NullPointerException and is routed to onError,
                // like any non-fatal mapper failure.
                apply = RxObjectHelper.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable th) {
                RxExceptions.throwIfFatal(th);
                onError(th);
                return;
            }
            // This call is outside the try block, so downstream exceptions are not turned into
            // onError.
            this.downstream.onSuccess((R) apply);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }
}

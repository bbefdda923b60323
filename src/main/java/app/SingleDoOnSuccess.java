package app;

/**
 * Runs a side effect on each success value before passing it on; subscription and errors pass
 * through unchanged.
 */
public final class SingleDoOnSuccess<T> extends BaseSingle<T> {
    final ValueConsumer<? super T> onSuccessConsumer;
    private ValueSource<T> source;

    final class DoOnSuccessObserver implements ResultObserver<T> {
        private SingleDoOnSuccess outer = SingleDoOnSuccess.this;
        private ResultObserver<? super T> downstream;

        DoOnSuccessObserver(ResultObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            this.downstream.onSubscribe(subscription);
        }

        @Override
        public final void onSuccess(T t) {
            // The consumer runs before downstream sees the value. If it throws something
            // FatalErrors.throwIfFatal lets through, downstream gets onError instead of onSuccess,
            // never both.
            try {
                this.outer.onSuccessConsumer.accept(t);
            } catch (Throwable th) {
                FatalErrors.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }

    public SingleDoOnSuccess(ValueSource<T> source, ValueConsumer<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public final void subscribeActual(ResultObserver<? super T> observer) {
        this.source.subscribe(new DoOnSuccessObserver(observer));
    }
}

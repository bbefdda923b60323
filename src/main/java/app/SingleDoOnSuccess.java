/*
 * An RxJava Single that runs a consumer on each success value before passing it on.
 * subscribeActual wraps every incoming observer in a new DoOnSuccessObserver and subscribes that
 * wrapper to the source. Subscription and error signals pass straight through, and only success
 * goes through the consumer.
 */
package app;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.Single;

public final class SingleDoOnSuccess<T> extends Single<T> {
    /**
     * Shared by every subscriber, so the consumer runs once for each success of each subscription.
     */
    final ValueConsumer<? super T> onSuccessConsumer;
    private SingleSource<T> source;

    final class DoOnSuccessObserver implements SingleObserver<T> {
        private SingleDoOnSuccess outer = SingleDoOnSuccess.this;
        private SingleObserver<? super T> downstream;

        DoOnSuccessObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable subscription) {
            // Hands downstream the source's own Disposable, so disposing downstream reaches the
            // source directly.
            this.downstream.onSubscribe(subscription);
        }

        @Override
        public final void onSuccess(T t) {
            // The consumer runs before downstream sees the value. If it throws something
            // Exceptions.throwIfFatal lets through, downstream gets onError instead of onSuccess,
            // never both.
            try {
                this.outer.onSuccessConsumer.accept(t);
            } catch (Throwable th) {
                // throwIfFatal rethrows errors that RxJava treats as fatal, so those escape
                // onSuccess instead of being delivered downstream.
                Exceptions.throwIfFatal(th);
                this.downstream.onError(th);
                // Returning here stops the value from also being sent as a success after the
                // error.
                return;
            }
            this.downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }

    public SingleDoOnSuccess(SingleSource<T> source, ValueConsumer<? super T> onSuccessConsumer) {
        this.source = source;
        this.onSuccessConsumer = onSuccessConsumer;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // Each subscription gets its own wrapper, so wrappers share only the source and the
        // consumer.
        this.source.subscribe(new DoOnSuccessObserver(observer));
    }
}

package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * The supplier runs again on every subscription, so each subscriber gets a freshly created error.
 */
public final class DeferredError<T> extends SingleStream<T> {
    private Callable<? extends Throwable> supplier;

    public DeferredError(Callable<? extends Throwable> callable) {
        this.supplier = callable;
    }

    @Override // o.SingleStream
    public final void subscribeActual(SingleStreamObserver<? super T> observer) {
        Throwable error;
        // A null result or a thrown exception becomes the error passed to the observer. The fatal
        // check runs first.
        try {
            error = NullChecks.requireNonNull(this.supplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable thrown) {
            FatalErrors.throwIfFatal(thrown);
            error = thrown;
        }
        EmptyDisposable.IconCompatParcelizer(error, observer);
    }
}

/*
 * A Single that never emits a value and instead signals an error, which a supplier produces anew
 * for each subscribing observer.
 */
package o;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class DeferredError<T> extends Single<T> {
    private Callable<? extends Throwable> supplier;

    public DeferredError(Callable<? extends Throwable> callable) {
        this.supplier = callable;
    }

    @Override // o.SingleStream
    public final void subscribeActual(SingleObserver<? super T> observer) {
        Throwable error;
        try {
            // A null result fails requireNonNull with a NullPointerException, and that exception
            // or any other throwable from the supplier becomes the delivered error, once
            // throwIfFatal has rethrown fatal ones.
            error = ObjectHelper.requireNonNull(this.supplier.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable thrown) {
            Exceptions.throwIfFatal(thrown);
            error = thrown;
        }
        // The observer receives an empty disposable and then the error.
        EmptyDisposable.error(error, observer);
    }
}

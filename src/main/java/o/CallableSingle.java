/*
 * Runs a Callable once for each subscriber and hands its single result to a SingleObserver. Before
 * and after the call it checks whether the observer disposed the subscription, and it delivers
 * nothing once that has happened.
 */
package o;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import io.reactivex.Single;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends Single<T> {
    private Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override // o.withArray
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // The empty runnable only provides a Disposable that the observer can mark as disposed;
        // disposing it runs no action.
        Runnable runnable = Functions.EMPTY_RUNNABLE;
        ObjectHelper.requireNonNull(runnable, "run is null");
        Disposable runnableDisposable = Disposables.fromRunnable(runnable);
        observer.onSubscribe(runnableDisposable);
        if (runnableDisposable.isDisposed()) {
            return;
        }
        T t;
        try {
            // A null result makes requireNonNull throw, and the catch below reports it as an
            // error.
            t = ObjectHelper.requireNonNull(this.callable.call(), "The callable returned a null value");
        } catch (Throwable th) {
            // Fatal errors are rethrown here. Any other error goes to the observer, or to the
            // global RxJavaPlugins handler if the observer has already disposed and cannot receive
            // it.
            Exceptions.throwIfFatal(th);
            if (runnableDisposable.isDisposed()) {
                RxJavaPlugins.onError(th);
            } else {
                observer.onError(th);
            }
            return;
        }
        if (runnableDisposable.isDisposed()) {
            return;
        }
        observer.onSuccess(t);
    }
}

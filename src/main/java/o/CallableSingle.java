package o;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends withArray<T> {
    private Callable<? extends T> callable;

    public CallableSingle(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override // o.withArray
    public final void RemoteActionCompatParcelizer(requiredAt<? super T> observer) {
        Runnable runnable = Functions.IconCompatParcelizer;
        emptyIterator.read(runnable, "run is null");
        JsonSerializable$Base runnableDisposable = new RunnableDisposable(runnable);
        observer.onSubscribe(runnableDisposable);
        // The callable is never invoked if the observer disposed inside onSubscribe.
        if (runnableDisposable.isDisposed()) {
            return;
        }
        T t;
        try {
            // A null result becomes an error instead of being delivered.
            t = (T) emptyIterator.read(this.callable.call(), "The callable returned a null value");
        } catch (Throwable th) {
            AudioAttributesImplApi26Parcelizer.write(th);
            // After disposal the observer must not be called, so the error goes to
            // PropertyNamingStrategy$LowerDotCaseStrategy.
            if (runnableDisposable.isDisposed()) {
                PropertyNamingStrategy$LowerDotCaseStrategy.AudioAttributesCompatParcelizer(th);
            } else {
                observer.onError(th);
            }
            return;
        }
        // A disposal during the call drops the result without notice.
        if (runnableDisposable.isDisposed()) {
            return;
        }
        observer.onSuccess(t);
    }
}

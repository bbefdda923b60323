package o;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Defers the creation of the actual source until an observer subscribes;
 * a failing or null supplier is reported to that observer as an error.
 *
 * @param <T> the value type
 */
public final class DeferredObservable<T> extends Observable<T> {

    private Callable<? extends ObservableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends ObservableSource<? extends T>> callable) {
        supplier = callable;
    }
    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableSource<? extends T> next;
        
        try {
            // The supplier is called again for each subscriber. A null result becomes an error for
            // that observer.
            next = ObjectHelper.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
            // Fatal errors are rethrown. Any other failure goes to the observer, and the method
            // returns without subscribing.
            Exceptions.throwIfFatal(t);
            EmptyDisposable.error(t, observer);
            return;
        }
        
        next.subscribe(observer);
    }
}

package o;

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

    private Callable<? extends SubscribableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends SubscribableSource<? extends T>> callable) {
        supplier = callable;
    }
    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        SubscribableSource<? extends T> next;
        
        try {
            // The supplier is called again for each subscriber. A null result becomes an error for
            // that observer.
            next = NullChecks.requireNonNull(supplier.call(), "null ObservableSource supplied");
        } catch (Throwable t) {
            // Fatal errors are rethrown. Any other failure goes to the observer, and the method
            // returns without subscribing.
            RxErrorHelper.throwIfFatal(t);
            EmptyDisposable.AudioAttributesCompatParcelizer(t, observer);
            return;
        }
        
        next.subscribe(observer);
    }
}

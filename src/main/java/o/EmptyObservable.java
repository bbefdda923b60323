package o;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Holds no state, so one shared instance serves every subscriber. The private constructor keeps it
 * the only one.
 */
public final class EmptyObservable extends Observable<Object> implements ScalarSupplier<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    @Override // o.ScalarSupplier
    public final Object call() {
        return null;
    }

    private EmptyObservable() {
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(ValueObserver<? super Object> observer) {
        EmptyDisposable.RemoteActionCompatParcelizer(observer);
    }
}

/*
 * A single shared Observable that completes at once for every subscriber without emitting any
 * item.
 */
package o;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

public final class EmptyObservable extends Observable<Object> implements ScalarCallable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    /**
     * Returning null from ScalarCallable marks the source as empty for fusing operators, which can
     * then skip subscribing.
     */
    @Override // io.reactivex.internal.fuseable.ScalarCallable
    public final Object call() {
        return null;
    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private EmptyObservable() {
    }

    @Override // io.reactivex.Observable
    public final void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }
}

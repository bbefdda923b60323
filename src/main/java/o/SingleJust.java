/*
 * A Single that gives every subscriber a do-nothing disposable and then, synchronously and at
 * once, emits the stored value.
 */
package o;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleJust<T> extends Single<T> {
    private T value;

    public SingleJust(T t) {
        this.value = t;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}

package o;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class getMapperVersion<T> implements requiredAt<T> {
    private AtomicReference<JsonSerializable$Base> reference;
    private requiredAt<? super T> downstream;

    /**
     * Disposables go to the shared reference, and only success and error reach the observer.
     */
    public getMapperVersion(AtomicReference<JsonSerializable$Base> atomicReference, requiredAt<? super T> observer) {
        this.reference = atomicReference;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(JsonSerializable$Base disposable) {
        // The observer's onSubscribe is never called here.
        DisposableHelper.IconCompatParcelizer(this.reference, disposable);
    }

    @Override
    public final void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public final void onError(Throwable th) {
        this.downstream.onError(th);
    }
}

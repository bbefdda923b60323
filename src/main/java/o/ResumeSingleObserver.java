/*
 * Forwards a Single's success or error to a downstream observer. It also stores its subscription
 * in a shared AtomicReference, so whoever holds that reference can dispose the source it
 * subscribed to.
 */
package o;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ResumeSingleObserver<T> implements SingleObserver<T> {
    private AtomicReference<Disposable> reference;
    private SingleObserver<? super T> downstream;

    public ResumeSingleObserver(AtomicReference<Disposable> atomicReference, SingleObserver<? super T> observer) {
        this.reference = atomicReference;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // replace swaps in the new disposable without disposing the old one. If the reference
        // already holds the disposed marker, the incoming disposable is disposed instead.
        DisposableHelper.replace(this.reference, disposable);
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

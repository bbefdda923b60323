package o;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Emits the stored value, null included, as soon as it is subscribed.
 */
public final class getMergeInfo<T> extends withArray<T> {
    private T value;

    public getMergeInfo(T t) {
        this.value = t;
    }

    @Override
    public final void RemoteActionCompatParcelizer(requiredAt<? super T> observer) {
        // The empty disposable means the emission can't be cancelled.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}

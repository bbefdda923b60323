package o;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable extends StreamSource<Object> {
    /**
     * Shared single instance; the private constructor prevents any other.
     */
    public static final StreamSource<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
    }

    // hands out a subscription and then never emits or terminates
    @Override
    public final void subscribeObserver(StreamObserver<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}

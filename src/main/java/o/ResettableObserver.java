package o;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Abstract base class for an observer that holds the current {@link RxDisposable}
 * and rejects a second one: the new one is disposed and, unless the held one was
 * already disposed, a double subscription is reported.
 *
 * @param <T> the input value type
 */
public abstract class ResettableObserver<T> implements RxObserver<T> {
    private RxDisposable upstream;


    @Override
    public final void onSubscribe(RxDisposable d) {
        RxDisposable current = upstream;
        Class<?> c = getClass();
        NullChecks.requireNonNull(d, "next is null");
        // A second upstream is always disposed. It is reported only if the held one wasn't already
        // disposed.
        if (current != null) {
            d.dispose();
            if (current != DisposableHelper.DISPOSED) {
                RxErrorHelper.reportDoubleSubscription(c);
            }
            return;
        }
        // Set once. Later calls never replace it.
        upstream = d;
    }
}

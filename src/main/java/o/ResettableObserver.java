package o;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Abstract base class for an observer that holds the current {@link Disposable}
 * and rejects a second one: the new one is disposed and, unless the held one was
 * already disposed, a double subscription is reported.
 *
 * @param <T> the input value type
 */
public abstract class ResettableObserver<T> implements Observer<T> {
    private Disposable upstream;


    @Override
    public final void onSubscribe(Disposable d) {
        Disposable current = upstream;
        Class<?> c = getClass();
        ObjectHelper.requireNonNull(d, "next is null");
        // A second upstream is always disposed. It is reported only if the held one wasn't already
        // disposed.
        if (current != null) {
            d.dispose();
            if (current != DisposableHelper.DISPOSED) {
                EndConsumerHelper.reportDoubleSubscription(c);
            }
            return;
        }
        // Set once. Later calls never replace it.
        upstream = d;
    }
}

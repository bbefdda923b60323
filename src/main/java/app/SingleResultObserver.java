package app;

import io.reactivex.disposables.Disposable;

/**
 * Observer for a single result. onSubscribe hands over a Disposable, then onSuccess or
 * onError reports the outcome.
 */
public interface SingleResultObserver<T> {
    void onError(Throwable error);

    void onSubscribe(Disposable subscription);

    void onSuccess(T value);
}

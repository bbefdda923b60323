/*
 * Callback contract for an operation that ends in completion or an error.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface CompletionObserver {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(Disposable handle);
}

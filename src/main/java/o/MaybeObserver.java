/*
 * Declares callbacks for subscription, with a Disposable handle, and then for a single value, an
 * error, or completion.
 */
package o;

import io.reactivex.disposables.Disposable;

public interface MaybeObserver<T> {
   void onSubscribe(Disposable handle);

   void onSuccess(T value);

   void onError(Throwable error);

   void onComplete();
}

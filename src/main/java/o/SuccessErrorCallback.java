/*
 * Callback with one method for a produced value and one for a failure.
 */
package o;

public interface SuccessErrorCallback<V> {
    void onError(Throwable th);

    void onSuccess(V v);
}

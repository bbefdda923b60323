package o;

/**
 * Result callback that receives either a value or the failure.
 */
public interface getLogoDescription<V> {
    void onError(Throwable th);

    void onSuccess(V v);
}

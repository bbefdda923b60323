package o;

/**
 * Emitter that accepts values and errors and tells whether it was disposed.
 *
 * @param <T> the value type
 */
public interface Emitter<T> {
    /**
     * Signal a normal value.
     * @param value the value to signal
     */
    void onNext(T value);

    /**
     * Returns true if this emitter was disposed.
     */
    boolean isDisposed();

    /**
     * Attempts to emit the specified {@code Throwable} error.
     *
     * @param error the error to signal
     */
    boolean tryOnError(Throwable error);
}

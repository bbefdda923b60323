package o;

/**
 * Supplies a result and may throw while doing so.
 */
public interface ThrowingSupplier<T1, T2, T3, T4, R> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    R call() throws Exception;
}

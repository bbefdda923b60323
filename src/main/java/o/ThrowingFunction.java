/*
 * A single-argument function from T to R that may throw a checked exception.
 */
package o;

public interface ThrowingFunction<T, R>
{
    R apply(final T value) throws Exception;
}

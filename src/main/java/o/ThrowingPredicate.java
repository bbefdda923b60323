/*
 * A single-method predicate whose test may throw a checked exception.
 */
package o;

public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}

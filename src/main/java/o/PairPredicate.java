/*
 * A two-argument test that, unlike a plain predicate, may throw a checked exception.
 */
package o;

public interface PairPredicate<T1, T2>
{
    boolean test(final T1 first, final T2 second) throws Exception;
}

/*
 * Tests a primitive int and returns whether it matches.
 */
package o;

public interface IntPredicate {
    boolean test(int i);
}

/*
 * Predicate on values of type T that is also an Operation.
 */
package app;

public interface Condition<T> extends Operation<T> {
    boolean test(T value);
}

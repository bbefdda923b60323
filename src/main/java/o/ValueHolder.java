/*
 * Concrete BaseValueHolder wrapping a value, always passing false as the second argument.
 */
package o;

public final class ValueHolder<T> extends BaseValueHolder<T> {
    public ValueHolder(T value) {
        super(value, false);
    }
}

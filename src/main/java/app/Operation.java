package app;

/** Base of the operations on values of type T, such as {@link Condition}. */
public interface Operation<T> {
}

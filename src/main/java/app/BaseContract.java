package app;

/** The contract that TypedContract extends, typed by its value; it declares no members. */
public interface BaseContract<T> {
}

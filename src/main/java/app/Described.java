package app;

/** An item that shows a description. */
public interface Described {
    /** The description part of an item builder; setters return T. */
    interface Builder<T> {
    }
}

package app;

/** An item with an id. */
public interface Identified {
    /** The id part of an item builder; setters return T. */
    interface Builder<T> {
    }
}

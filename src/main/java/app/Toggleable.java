package app;

/** An item that can be switched on and off. */
public interface Toggleable {
    /** The toggle part of an item builder; setters return T. */
    interface Builder<T> {
    }
}

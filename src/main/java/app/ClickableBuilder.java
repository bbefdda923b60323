package app;

/** The tap part of an item builder; setters return T. */
public interface ClickableBuilder<T> {
}

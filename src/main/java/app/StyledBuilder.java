package app;

/** The style part of an item builder; setters return T. */
public interface StyledBuilder<T> {
}

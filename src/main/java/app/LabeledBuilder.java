package app;

/** The label part of an item builder; setters return T. */
public interface LabeledBuilder<T> {
}

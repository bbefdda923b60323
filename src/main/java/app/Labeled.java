package app;

/** An item that shows a label. */
public interface Labeled {
}

package app;

/** An item with its own style. */
public interface Styled {
}

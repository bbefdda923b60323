package app;

/** An item that reacts to a tap. */
public interface Clickable {
}

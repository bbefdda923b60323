package o;

/** An item that reacts to touch, from a {@link TouchItemProvider}. */
public final class TouchItem {
}

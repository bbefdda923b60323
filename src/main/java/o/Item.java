package o;

/**
 * An item that a {@link Recycler} consumes.
 */
public interface Item {
}

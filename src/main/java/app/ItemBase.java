package app;

/** An item of a list: the base every item type and its builder extend. */
public interface ItemBase {
    /** Builds an item; each setter returns the concrete builder T. */
    interface Builder<T> {
    }
}

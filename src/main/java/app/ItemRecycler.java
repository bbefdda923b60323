package app;

/** The recycler a {@link StateLayout} is attached to; the layout only holds it. */
public interface ItemRecycler {
}

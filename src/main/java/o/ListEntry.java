package o;

/** An entry of a list that an {@link ItemSource} gives and the list renders. */
public interface ListEntry {
}

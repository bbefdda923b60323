package o;

/** The state that a {@link Restorable} hands out. */
public interface Snapshot {
}

package o;

/** What a BoundsListener is told about. */
public interface BoundsTarget {
}

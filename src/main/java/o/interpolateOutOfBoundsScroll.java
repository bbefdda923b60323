package o;

/** Takes the key/value pairs that o.isItemViewSwipeEnabled writes. */
public interface interpolateOutOfBoundsScroll {
    void write(String key, String value);
}

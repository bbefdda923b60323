package o;

/** Marker type of the listeners a view hands its events to; it declares no members of its own. */
public interface ViewListener {
}

package o;

/** Base of {@link PointerInputFilterAdapter}; it holds nothing of its own. */
public abstract class PointerInputFilterBase {
}

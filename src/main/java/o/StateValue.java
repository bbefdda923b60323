package o;

/** A state value that o.StateCallback is called with. */
public interface StateValue {
}

package o;

/** A scope that objects belong to; Scoped extends it, and Resolver is one of its callbacks. */
public interface Scope {
    interface Callback {
    }
}

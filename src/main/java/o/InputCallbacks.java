package o;

/** Callbacks of a text input. */
public interface InputCallbacks {
    /** Told of the input's text changes. */
    interface Listener {
    }
}

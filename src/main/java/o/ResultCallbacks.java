package o;

/** Callbacks that carry a task's result. */
public interface ResultCallbacks {
    /** Receives the result. */
    interface Receiver {
    }
}

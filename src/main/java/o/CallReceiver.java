package o;

/** Receives a call by name with its arguments. */
public interface CallReceiver {
    void call(String name, Object[] args);
}

package o;

/**
 * Told by ChangeForwarder that something changed.
 */
public interface ChangeReceiver {
    void onChanged();

    static void notifyChanged(ChangeReceiver receiver) {
        receiver.onChanged();
    }
}

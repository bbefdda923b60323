package app;

public interface LockCallbacks {

    /**
     * Single-method listener called through onSetLockDismissed, with no arguments.
     */
    public interface OnLockDismissedListener {
        void onSetLockDismissed();
    }

    void setListener(OnLockDismissedListener listener);

    /** Tells the listener that the set-lock screen is gone, once. */
    void dismiss();

}

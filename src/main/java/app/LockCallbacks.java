package app;

public interface LockCallbacks {

    /**
     * Single-method listener called through onSetLockDismissed, with no arguments.
     */
    public interface OnLockDismissedListener {
        void onSetLockDismissed();
    }

}

package app;

public final class RedactionButtonRunnable implements Runnable {
    private RedactionView view;

    @Override
    public final void run() {
        // The listener is read when this runs, not when it is created; if it is null by then,
        // nothing happens.
        RedactionView.Listener listener = this.view.listener;
        if (listener != null) {
            listener.onRedactionButtonSlidingInside();
        }
    }

    public RedactionButtonRunnable(RedactionView view) {
        this.view = view;
    }
}

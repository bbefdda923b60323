/*
 * Tells a redaction view's listener that the redaction button is sliding inside. The listener is
 * read when run executes, not when the runnable is built, and nothing happens if none is set.
 */
package app;

import com.pspdfkit.ui.redaction.RedactionView;

public final class RedactionButtonRunnable implements Runnable {
    private RedactionView view;

    @Override
    public final void run() {
        RedactionView.RedactionViewListener listener = this.view.listener;
        if (listener != null) {
            listener.onRedactionButtonSlidingInside();
        }
    }

    public RedactionButtonRunnable(RedactionView view) {
        this.view = view;
    }
}

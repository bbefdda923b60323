package o;

import com.pspdfkit.ui.redaction.RedactionView;

/**
 * Runs when the redaction panel has slid open: tells the panel's listener, if it still has one.
 */
public final class RedactionPanelExpandEndAction implements Runnable {
    private final RedactionView panel;

    public RedactionPanelExpandEndAction(RedactionView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.listener != null) {
            panel.listener.onRedactionButtonExpanded();
        }
    }
}

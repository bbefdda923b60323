/*
 * Click handler that forwards any click to the panel listener's onRedactionsApplied.
 */
package o;

import android.view.View;

import com.pspdfkit.ui.redaction.RedactionView;

import androidx.annotation.NonNull;

/**
 * Notifies the panel's apply listener that the redactions are applied.
 */
public final class RedactionApplyClickListener implements View.OnClickListener {
    @NonNull
    private RedactionView panel;

    public RedactionApplyClickListener(@NonNull RedactionView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(@NonNull View v) {
        // The listener is looked up on the panel at click time, so a listener set after
        // construction is used, and a click with no listener does nothing.
        if (panel.listener != null) {
            panel.listener.onRedactionsApplied();
        }
    }
}

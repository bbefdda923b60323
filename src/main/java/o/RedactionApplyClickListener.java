package o;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Notifies the panel's apply listener that the redactions are applied.
 */
public final class RedactionApplyClickListener implements View.OnClickListener {
    @NonNull
    private RedactionPanel panel;

    public RedactionApplyClickListener(@NonNull RedactionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(@NonNull View v) {
        // With no apply listener set, the click is ignored.
        if (panel.applyListener != null) {
            panel.applyListener.onRedactionsApplied();
        }
    }
}

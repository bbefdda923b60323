package o;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Handles expanding/collapsing animation when clicking on the actual toggle button.
 */
public final class RedactionToggleClickListener implements View.OnClickListener {

    @NonNull
    private RedactionPanel panel;

    public RedactionToggleClickListener(@NonNull RedactionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Listeners hear about the change before the state flips.
        if (!panel.expanded) {
            if (panel.buttonListener != null) {
                panel.buttonListener.onRedactionButtonExpanding();
            }
            // Set before the animation starts, so a click during the animation takes the collapse
            // branch.
            panel.expanded = true;
            panel.contentView.animate()
                    .setDuration(250)
                    .translationX(0f)
                    .withStartAction(null)
                    .withEndAction(new RedactionPanelExpandEndAction(panel));
        } else {
            if (panel.buttonListener != null) {
                panel.buttonListener.onRedactionButtonCollapsing();
            }
            panel.collapse(true);
        }
    }
}

/*
 * Toggles the RedactionView between expanded and collapsed on each click. The panel's expanded
 * flag chooses the direction, and the panel listener is notified before either change starts.
 */
package o;

import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.redaction.RedactionView;

/**
 * Handles expanding/collapsing animation when clicking on the actual toggle button.
 */
public final class RedactionToggleClickListener implements View.OnClickListener {

    @NonNull
    private RedactionView panel;

    public RedactionToggleClickListener(@NonNull RedactionView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!panel.expanded) {
            if (panel.listener != null) {
                panel.listener.onRedactionButtonExpanding();
            }
            // The flag is set before the animation finishes, so a second click during the slide
            // takes the collapse branch.
            panel.expanded = true;
            // Slides the content back to translationX 0 over 250 ms, then runs
            // RedactionPanelExpandEndAction on the panel.
            panel.contentView.animate()
                    .setDuration(250)
                    .translationX(0f)
                    .withStartAction(null)
                    .withEndAction(new RedactionPanelExpandEndAction(panel));
        } else {
            if (panel.listener != null) {
                panel.listener.onRedactionButtonCollapsing();
            }
            panel.collapse(true);
        }
    }
}

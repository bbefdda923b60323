/*
 * Forwards each click on the attached view to the ClickTarget given at construction.
 */
package o;

import android.view.View;

public final class ClickTargetListener implements View.OnClickListener {
    private ClickTarget target;

    @Override
    public final void onClick(View v) {
        target.onTargetClicked();
    }

    public ClickTargetListener(ClickTarget clickTarget) {
        this.target = clickTarget;
    }
}

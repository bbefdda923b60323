/*
 * Forwards each click on the attached view to ClickTarget.handleClick, using the target given at
 * construction.
 */
package o;

import android.view.View;

public final class ConstructTypeClickListener implements View.OnClickListener {
    private ClickTarget type;

    public ConstructTypeClickListener(ClickTarget target) {
        this.type = target;
    }

    @Override
    public final void onClick(View view) {
        ClickTarget.handleClick(this.type);
    }
}

/*
 * Relays each checked-state change of a compound button to a CheckedStateTarget, passing the new
 * state along with true.
 */
package o;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    private CheckedStateTarget target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        target.setChecked(isChecked, true);
    }

    public CheckedChangeForwarder(CheckedStateTarget target) {
        this.target = target;
    }
}

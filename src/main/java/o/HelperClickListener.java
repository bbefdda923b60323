/*
 * Sends every click to the static ClickActionOwner.handleClick, passing the owner stored at
 * construction.
 */
package o;

import android.view.View;

public final class HelperClickListener implements View.OnClickListener {
    private ClickActionOwner owner;

    public HelperClickListener(ClickActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ClickActionOwner.handleClick(this.owner);
    }
}

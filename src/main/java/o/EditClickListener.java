/*
 * Forwards a click on its view to the edit callback of the listener held by the given
 * ActionBarButtons.
 */
package o;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    private ActionBarButtons item;

    public EditClickListener(ActionBarButtons item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.item.listener.onEditClicked();
    }
}

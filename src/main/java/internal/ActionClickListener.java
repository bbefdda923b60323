/*
 * Forwards each click to ActionHandler.perform with the handler passed to the constructor,
 * ignoring which view was clicked.
 */
package internal;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    private ActionHandler handler;

    public ActionClickListener(ActionHandler actionHandler) {
        this.handler = actionHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionHandler.perform(this.handler);
    }
}

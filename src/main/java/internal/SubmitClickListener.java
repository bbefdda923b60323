/*
 * Forwards each click to SubmitHandler.submit with the handler passed to the constructor, ignoring
 * which view was clicked.
 */
package internal;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    private SubmitHandler handler;

    public SubmitClickListener(SubmitHandler submitHandler) {
        this.handler = submitHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubmitHandler.submit(this.handler);
    }
}

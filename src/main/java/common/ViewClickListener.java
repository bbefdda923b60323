/*
 * Click listener that forwards every click to the ClickHandler's handleClick, regardless of which
 * view was clicked.
 */
package common;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    private ClickHandler handler;

    public ViewClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.handleClick();
    }
}

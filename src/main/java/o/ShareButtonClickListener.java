package o;

import android.view.View;

/** A tap on the PDF action bar's share button: tells the buttons' listener onShareClicked. */
public final class ShareButtonClickListener implements View.OnClickListener {
    private final ActionBarButtons buttons;

    public ShareButtonClickListener(ActionBarButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        buttons.listener.onShareClicked();
    }
}

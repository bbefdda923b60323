package o;

import android.view.View;

/** A tap on the PDF action bar's search button: tells the buttons' listener onSearchClicked. */
public final class SearchButtonClickListener implements View.OnClickListener {
    private final ActionBarButtons buttons;

    public SearchButtonClickListener(ActionBarButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        buttons.listener.onSearchClicked();
    }
}

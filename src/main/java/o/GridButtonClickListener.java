package o;

import android.view.View;

/** A tap on the PDF action bar's grid button: tells the buttons' listener onGridClicked. */
public final class GridButtonClickListener implements View.OnClickListener {
    private final ActionBarButtons buttons;

    public GridButtonClickListener(ActionBarButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        buttons.listener.onGridClicked();
    }
}

package o;

import android.view.View;

/** A tap on the PDF action bar's annotate button: tells the buttons' listener onEditClicked. */
public final class AnnotateButtonClickListener implements View.OnClickListener {
    private final ActionBarButtons buttons;

    public AnnotateButtonClickListener(ActionBarButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        buttons.listener.onEditClicked();
    }
}

package o;

import android.view.View;

/** A tap on the PDF action bar's qna button: tells the buttons' listener onQnAClicked. */
public final class QnaButtonClickListener implements View.OnClickListener {
    private final ActionBarButtons buttons;

    public QnaButtonClickListener(ActionBarButtons buttons) {
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        buttons.listener.onQnAClicked();
    }
}

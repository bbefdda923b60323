package o;

import android.widget.ImageView;

/** The buttons of the PDF screen's action bar (prirero_pspdf_action_bar_buttons) and the listener they tell. */
public final class ActionBarButtons {
    final ToolbarActions.Listener listener;
    public ImageView searchButton;
    public ImageView gridButton;
    public ImageView annotateButton;
    public ImageView qnaButton;
    public ImageView shareButton;

    public ActionBarButtons(ToolbarActions.Listener listener) {
        this.listener = listener;
    }
}

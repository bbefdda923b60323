/*
 * A click listener bound to a RedactionView that forwards each click as onRedactionsCleared() to
 * the view's listener field, read at click time.
 */
package core;

import android.view.View;

import com.pspdfkit.ui.redaction.RedactionView;

public final class ClearRedactionsClickListener implements View.OnClickListener {
    private RedactionView owner;

    public ClearRedactionsClickListener(RedactionView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RedactionView owner = this.owner;
        RedactionView.RedactionViewListener listener = owner.listener;
        // With no listener set, the click is ignored.
        if (listener != null) {
            listener.onRedactionsCleared();
        }
    }
}

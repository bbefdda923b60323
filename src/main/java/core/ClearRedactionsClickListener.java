package core;

import android.view.View;

public final class ClearRedactionsClickListener implements View.OnClickListener {
    private RedactionController owner;

    public ClearRedactionsClickListener(RedactionController owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RedactionController owner = this.owner;
        // The listener is read at click time, so later assignments take effect. When it is null,
        // the click does nothing.
        RedactionController.RedactionListener listener = owner.redactionListener;
        if (listener != null) {
            listener.onRedactionsCleared();
        }
    }
}

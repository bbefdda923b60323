package o;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {
    private EditableItem item;

    public EditClickListener(EditableItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Reads editListener on every click, so a later replacement is used.
        this.item.editListener.onEditClicked();
    }
}

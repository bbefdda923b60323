package o;

import android.view.View;

/**
 * Selects the text up to the last occurrence of the suffix when the edit text gains focus.
 */
public final class SelectAllOnFocusListener implements View.OnFocusChangeListener {

    private SelectableEditText editText;

    public SelectAllOnFocusListener(SelectableEditText editText) {
        this.editText = editText;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus) {
        SelectableEditText editText = this.editText;
        if (hasFocus) {
            // The end index is exclusive, so the suffix itself stays unselected. Losing focus
            // leaves the selection unchanged.
            editText.setSelection(0, editText.getText().toString().lastIndexOf(editText.suffix));
        }
    }
}

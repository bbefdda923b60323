/*
 * Lets the keyboard submit an input form, either with its done action or with an Enter key event,
 * and consumes the event when it does.
 */
package o;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    private InputForm target;

    public EditorActionHandler(InputForm inputForm) {
        this.target = inputForm;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        InputForm inputForm = this.target;
        // Only the "done" IME action or the Enter key submit.
        if (i != EditorInfo.IME_ACTION_DONE) {
            // Other IME actions arrive without a key event and return false, which leaves them to
            // default handling.
            if (keyEvent == null) {
                return false;
            }
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }
        // A form already submitted is not submitted again, yet the event is still reported as
        // handled.
        if (!inputForm.isSubmitted()) {
            inputForm.submit(true);
        }
        return true;
    }
}

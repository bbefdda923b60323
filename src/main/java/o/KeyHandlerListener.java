package o;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * An onKey listener that passes key codes to a {@link KeyHandler}.
 */
public final class KeyHandlerListener implements View.OnKeyListener {

    @NonNull
    private KeyHandler keyHandler;

    public KeyHandlerListener(@NonNull KeyHandler keyHandler) {
        this.keyHandler = keyHandler;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key down events are passed to the handler, and returning true consumes the event.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return keyHandler.handleKey(keyCode);
    }
}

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
        // The event's action is dropped, so the handler is called for both key down and key up,
        // and returning true consumes the event.
        return keyHandler.handleKey(keyCode);
    }
}

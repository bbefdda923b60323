package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text whose input connection reports backspace key presses to [payload].
 */
class BackspaceEditText constructor(
    context: Context,
    private val payload: RequestPayload?
) : AppCompatEditText(context) {

    /**
     * attrs and defStyle are ignored, and payload is null, so backspace is not reported.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, null as RequestPayload?)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, null as RequestPayload?)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Throws NullPointerException if the superclass returns no connection.
        val connection = super.onCreateInputConnection(outAttrs)!!

        return object : InputConnectionWrapper(connection, true) {
            override fun sendKeyEvent(event: KeyEvent?): Boolean {
                // Only ACTION_DOWN is matched, so each press reports once and not again on key up.
                if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    payload?.onBackspace()
                }
                // The event is still passed on, so the deletion itself still happens.
                return super.sendKeyEvent(event)
            }
        }
    }
}

/*
 * Extends the AppCompat edit text so that, when built with a listener, each backspace key-down
 * sent through the input method's connection is reported to it. The key event is still passed on
 * unchanged, so the text is edited as usual.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text whose input connection reports backspace key presses to [listener].
 */
class BackspaceEditText : AppCompatEditText {

    private val listener: BackspaceListener?

    constructor(
        context: Context,
        listener: BackspaceListener?
    ) : super(context) {
        this.listener = listener
    }

    /**
     * listener is null, so backspace is not reported.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.listener = null
    }

    /**
     * Like the AttributeSet constructor, this one leaves listener null, so only the
     * Context-and-listener constructor reports backspaces.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        this.listener = null
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)!!

        return object : InputConnectionWrapper(connection, true) {
            override fun sendKeyEvent(event: KeyEvent?): Boolean {
                // Only ACTION_DOWN of KEYCODE_DEL counts, so a press-and-release pair notifies
                // once; a null event never matches.
                if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                    listener?.onBackspace()
                }
                // The event is forwarded whatever the check found, so the listener observes
                // backspace without consuming it.
                return super.sendKeyEvent(event)
            }
        }
    }
}

package common

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text part of a note. A delete with the cursor at the start (from a key or the soft keyboard)
 * has no text to remove, so it is handed to [onDeleteAtStart]: the note removes the image above.
 */
class NoteEditText(context: Context?, private val onDeleteAtStart: () -> Unit) : AppCompatEditText(context!!) {

    private fun atStart(): Boolean = selectionStart == 0 && selectionEnd == 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && atStart()) {
            onDeleteAtStart()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(connection, true) {
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                if (beforeLength > 0 && afterLength == 0 && atStart()) {
                    onDeleteAtStart()
                    return true
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }
}
